package com.alvinix.cisme.antivirus.cardview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * abstract class for views click listener
 * 
 */
public abstract class AbstractOnClickListener implements View.OnClickListener {

	protected AbstractCardModel mCardModel;
	/**
	 * mContext is never assigned in this class; a subclass must set it, or no animation is played.
	 */
	protected Context mContext;

	/**
	 * It holds the reference to the top most parent view of the individual CardViews.
	 * If its available it used for animation with a sliding effect
	 * 
	 */
	protected View rootCardView;

	/**
	 * This method sets the view animated before the message is sent to the Handler.
	 * @param rootCardView
	 */
	public void setRootCardView(View rootCardView) {
		this.rootCardView = rootCardView;
	}

	/**
	 * This method is used to render the animation and send the message to the
	 * handler
	 * 
	 * @param message
	 *            the Message need to send
	 * @param handler
	 *            the Handler instance
	 */
	protected void sendMessageWithAnimation(final Handler handler,
			final Message message) {

		// If RootCardView is not available or Context is not initialized then
		// the animation is not possible
		if (mContext == null || rootCardView == null) {
			// Without a context or root view, the message is sent at once with no animation.
			handler.sendMessage(message);
			return;
		}

		Animation animSlideOut = AnimationUtils.loadAnimation(mContext, android.R.anim.slide_out_right);
		
		// The message is sent only when the slide-out ends, so the handler acts after the card has
		// left the screen.
		animSlideOut.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				handler.sendMessage(message);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});

		rootCardView.startAnimation(animSlideOut);

	}
}
