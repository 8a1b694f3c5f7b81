/*
 * Shows a context menu for the one chat message passed in the "message" extra, choosing a layout
 * by message type. The chosen action comes back as the activity result code (COPY, DELETE or
 * RECALL), and the activity then finishes. A touch that reaches the activity's own onTouchEvent
 * closes it without setting a result.
 */
package com.demo.aibici.neweasemob;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.demo.aibici.R;
import com.demo.aibici.easemoblib.ui.EaseBaseActivity;
import com.hyphenate.chat.EMMessage;

public class ContextMenuActivity extends EaseBaseActivity {

	public static final int COPY = 1;
	public static final int DELETE = 2;
	public static final int FORWARD=3;
	public static final int RECALL=4;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		EMMessage message = getIntent().getParcelableExtra("message");
		boolean isChatroom = getIntent().getBooleanExtra("ischatroom", false);
        // The ordinal comparisons pick a layout per type. Text uses the text layout unless its
        // attributes mark it as a voice or video call (location layout) or a big expression (image
        // layout). File messages also use the location layout, and a type not listed here sets no
        // content view.
        int type = message.getType().ordinal();
		if(type == EMMessage.Type.TXT.ordinal()){
			if(message.getBooleanAttribute("is_video_call", false) ||
					message.getBooleanAttribute("is_voice_call", false)){
				setContentView(R.layout.em_context_menu_for_location);
			}else if(message.getBooleanAttribute("em_is_big_expression", false)){
				setContentView(R.layout.em_context_menu_for_image);
			}else{
				setContentView(R.layout.em_context_menu_for_text);
			}
		}else if(type == EMMessage.Type.LOCATION.ordinal()){
		    setContentView(R.layout.em_context_menu_for_location);
		}else if(type == EMMessage.Type.IMAGE.ordinal()){
			setContentView(R.layout.em_context_menu_for_image);
		}else if(type == EMMessage.Type.VOICE.ordinal()){
			setContentView(R.layout.em_context_menu_for_voice);
		}else if(type == EMMessage.Type.VIDEO.ordinal()){
			setContentView(R.layout.em_context_menu_for_video);
		}else if(type == EMMessage.Type.FILE.ordinal()){
			setContentView(R.layout.em_context_menu_for_location);
		}
        // In a chat room, the forward row is hidden when the chosen layout contains one.
        if(isChatroom){
			View forward_lay = findViewById(R.id.forward);
			if(forward_lay != null)
				forward_lay.setVisibility(View.GONE);
		}
		if(message.direct() == EMMessage.Direct.RECEIVE){

			View recall_lay = findViewById(R.id.recall);
			recall_lay.setVisibility(View.GONE);

		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

	public void copy(View view){
		setResult(COPY);
		finish();
	}
	
	public void delete(View view){
		setResult(DELETE);
		finish();
	}

	public void recall(View view){
		setResult(RECALL);
		finish();
	}

}
