package com.demo.aibici.easemoblib.ui;

import android.support.v7.app.AppCompatActivity;

/** Base of the chat screens: an AppCompatActivity that holds the chat fragments. */
public class EaseBaseActivity extends AppCompatActivity {
}
