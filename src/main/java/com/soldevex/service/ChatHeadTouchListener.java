/*
 * Turns touches on the floating chat head into drags, clicks, long presses and a drop-to-close
 * gesture, moving the head and the remove target through the service's WindowManager. A press
 * stores the start positions on the service and posts a long-press runnable. Each move shifts the
 * head by the total drag and, once long-pressed, pins it onto the remove target while it is inside
 * the close zone. On release it either stops the service from the close zone, reports a click, or
 * clamps the height and passes x to snapToEdge.
 */
package com.soldevex.service;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

class ChatHeadTouchListener implements View.OnTouchListener {

	final ChatHeadService service;
	/**
	 * Wall-clock milliseconds; their difference on release decides whether a touch counts as a
	 * click.
	 */
	long downTime = 0;
	long upTime = 0;
	/**
	 * longPressed is set by LongPressRunnable and cleared on release; inCloseZone records whether
	 * the last move ended over the remove target.
	 */
	boolean longPressed = false, inCloseZone = false;
	/**
	 * Size of the remove image at press time, used to restore it after it has been enlarged.
	 */
	int startWidth = 0, startHeight = 0;

	Handler handler = new Handler();
	Runnable longPressRunnable = new LongPressRunnable(this);

	ChatHeadTouchListener(ChatHeadService chatHeadService) {
		service = chatHeadService;
	}

	// this is where changes to the onScreen head happen.
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View view, MotionEvent motion) {

		// The head's own layout params; changes to x and y show only after being passed to
		// updateViewLayout.
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.chatHeadView
				.getLayoutParams();

		int event_x = (int) motion.getRawX();

		int event_y = (int) motion.getRawY();

		switch (motion.getAction()) {

		case MotionEvent.ACTION_DOWN:
			downTime = System.currentTimeMillis();
			// Cancelled only on release, so the long press fires if the finger stays down 600 ms.
			handler.postDelayed(longPressRunnable, 600);
			startWidth = service.removeImage.getLayoutParams().width;
			startHeight = service.removeImage.getLayoutParams().height;
			// Raw screen coordinates and the head position at press time; every move and the
			// release measure from these.
			service.initialTouchX = event_x;
			service.initialTouchY = event_y;
			service.initialX = params.x;
			service.initialY = params.y;
			// A press hides any message that is showing and cancels its pending hide callback.
			if (service.messageView != null) {
				service.messageView.setVisibility(View.GONE);
				service.handler.removeCallbacks(service.hideMessageRunnable);
			}
			break;

		case MotionEvent.ACTION_MOVE:

			// The head follows the total offset from the press point, not the step since the last
			// event.
			int x_change = event_x - service.initialTouchX;
			int y_change = event_y - service.initialTouchY;

			int x_pos = service.initialX + x_change;
			int y_pos = service.initialY + y_change;

			if (longPressed) {
				// For example, a screen 1080 wide with a remove view 200 wide gives x from 190 to
				// 740; with height 1920, a status bar of 50 and a remove view 200 tall, y must
				// reach 1470.
				int x_min = (service.screenSize.x - service.removeView.getWidth()) / 2 - 250;
				int x_max = (service.screenSize.x + service.removeView.getWidth()) / 2 + 100;

				int y_min = service.screenSize.y - (service.removeView.getHeight() + service.getStatusBarHeight()) - 200;

				if (x_pos >= x_min && x_pos <= x_max && y_pos >= y_min) {
					inCloseZone = true;
					// Inside the zone the head is centred and pinned near the bottom instead of
					// following the finger.
					params.x = (service.screenSize.x - service.chatHeadView.getWidth()) / 2;
					params.y = service.screenSize.y
							- (service.removeView.getHeight() + service.getStatusBarHeight()) + 70;

					// Enlarges only while the image is still at its start size, so repeated moves
					// in the zone scale it once, to 1.5 times, recentred at the bottom.
					if (service.removeImage.getLayoutParams().height == startHeight) {
						service.removeImage.getLayoutParams().height = (int) (startHeight * 1.5);
						service.removeImage.getLayoutParams().width = (int) (startWidth * 1.5);
						WindowManager.LayoutParams paramsF = (WindowManager.LayoutParams) service.removeView
								.getLayoutParams();
						int x_cord = (int) ((service.screenSize.x - (startWidth * 1.5)) / 2);
						int y_cord = (int) (service.screenSize.y - ((startHeight * 1.5) + service
								.getStatusBarHeight()));

						paramsF.x = x_cord;
						paramsF.y = y_cord;

						service.windowManager.updateViewLayout(service.removeView, paramsF);
					}
					service.windowManager.updateViewLayout(service.chatHeadView, params);
					// Skips the follow-the-finger update below.
					break;
				} else {
					// Leaving the zone restores the remove image to its start size and recentres
					// it.
					inCloseZone = false;
					service.removeImage.getLayoutParams().height = startHeight;
					service.removeImage.getLayoutParams().width = startWidth;
					WindowManager.LayoutParams paramsF = (WindowManager.LayoutParams) service.removeView
							.getLayoutParams();
					int x_cord = (service.screenSize.x - service.removeView.getWidth()) / 2;
					int y_cord = service.screenSize.y
							- (service.removeView.getHeight() + service.getStatusBarHeight());
					paramsF.x = x_cord;
					paramsF.y = y_cord;
					service.windowManager.updateViewLayout(service.removeView, paramsF);
				}

			}
			params.x = x_pos;
			params.y = y_pos;

			service.windowManager.updateViewLayout(service.chatHeadView, params);
			break;
			
		case MotionEvent.ACTION_UP:
		  // Release ends long-press mode, hides the remove target, restores its size and cancels a
		  // long press that has not fired yet.
		  longPressed = false;
		  service.removeView.setVisibility(View.GONE);
		  service.removeImage.getLayoutParams().height = startHeight;
		  service.removeImage.getLayoutParams().width = startWidth;
		  
		  handler.removeCallbacks(longPressRunnable);
		  
		  // Saves inChatheadClose before stopping the service, so the app watcher does not start
		  // the head again.
		  if(inCloseZone){
			  service.editor.putBoolean("inChatheadClose", true);
			  service.editor.commit();
			  service.stopService(new Intent(service, ChatHeadService.class));
			  inCloseZone = false;
			  break;
		  }
		  // A click needs under 5 px of movement on both axes and a release within 300 ms of the
		  // press; any other release is handled as a drag.
		  int x_diff = event_x - service.initialTouchX;
		  int y_diff = event_y - service.initialTouchY;
		  //movement has to be very little for it to be a click, but if its more, then it was the user
		  //probably trying to drag the face
		  
		  if((Math.abs(x_diff) < 5) && (Math.abs(y_diff) < 5)){
		  upTime = System.currentTimeMillis();
		  
		  //must release within 300 ms for it to register as a click
		  if((upTime - downTime) < 300){
			  service.onChatHeadClick();
		  }
		  }


		  //update x to desired new x value
		  int x_pos_updated = service.initialX + x_diff;
		  int y_pos_updated = service.initialY + y_diff;

		  int statusbar_height = service.getStatusBarHeight();
		  // For example, a screen 1920 high, a head 150 tall and a status bar of 50 keep y between
		  // 0 and 1720.
		  if (y_pos_updated < 0) {
		   //prevent this from going above the screen
		   y_pos_updated = 0;
		  } else {
		   //prevent it going below the screen
		   if (((service.chatHeadView.getHeight() + statusbar_height) + y_pos_updated) > service.screenSize.y){
		   y_pos_updated = service.screenSize.y - (service.chatHeadView.getHeight() + statusbar_height);
		  }
		  }
		  
		  params.y = y_pos_updated;
		  inCloseZone = false;
		  // Only y is written to params here; x is passed to snapToEdge.
		  service.snapToEdge(x_pos_updated);
		  
		  break;
		  

		default:
			break;
		}

		return true;
	}
}
