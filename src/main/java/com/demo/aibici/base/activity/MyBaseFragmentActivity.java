package com.demo.aibici.base.activity;

import android.view.View;

/**
 * Base of the screens built from fragments (HousekeeperActivity). It is MyBaseActivity (an
 * AppCompatActivity, so a FragmentActivity) with the screen as the click listener of its views.
 */
public abstract class MyBaseFragmentActivity extends MyBaseActivity implements View.OnClickListener {
}
