/*
 * Empty subclass that lets the share callback base class handle share results.
 */
package com.demo.aibici.wxapi;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {

}
