/*
 * Robolectric tests that build the add-or-edit reminder screen with no server running and check
 * the form's own checks. A missing title brings a toast and the screen stays open. Asking for a
 * second reminder before a first one is set brings a toast and keeps the second-time row hidden.
 */
package com.demo.aibici.remind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.demo.aibici.AppRun;
import com.demo.aibici.R;
import com.demo.aibici.activity.lovememorial.MineRemindAddOrEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** What the reminder form refuses before anything is sent. */
@RunWith(RobolectricTestRunner.class)
public class RemindRulesTest {

    @Test
    public void reminderWithoutTitleIsRefused() {
        Activity add = Robolectric.buildActivity(MineRemindAddOrEditActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.activity_mine_remind_et_remind_content)).setText("买花");
        // The title bar's right area is the save. The content is filled in, so only the empty
        // title can explain the refusal.
        assertTrue(AppRun.tap(add.findViewById(R.id.include_title_item_rl_right)));
        assertEquals("亲,提醒标题还未填写哦!", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void secondReminderWaitsForTheFirst() {
        Activity add = Robolectric.buildActivity(MineRemindAddOrEditActivity.class).setup().get();
        // A freshly built screen has no first reminder time picked, so this tap must be refused.
        add.findViewById(R.id.activity_mine_remind_rl_add_once_remind).performClick();
        assertEquals("亲,请先添加第一次提醒", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, add.findViewById(R.id.activity_mine_remind_rl_second_remind_tiem).getVisibility());
    }
}
