/*
 * Turns phone-state broadcasts into call events, but only inside onFeatureActive of a FeatureTask
 * built with the call-blocking flag resource. Static fields carry state between broadcasts: the
 * last state seen, the ringing number, the answer time, and whether a call-ended event is still
 * owed. A ringing state records the number and dispatches a ringing event. An answer after ringing
 * stamps the start time. A return to idle either reports an unanswered call after one second or
 * dispatches a call-ended event with start and end times. A repeated state is ignored.
 */
package com.alvinix.cisme.antivirus.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.alvinix.cisme.antivirus.FeatureTask;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.dispatch.EventDispatcher;
import com.alvinix.cisme.antivirus.dispatch.event.CallEndedEvent;
import com.alvinix.cisme.antivirus.dispatch.event.CallLogEvent;
import com.alvinix.cisme.antivirus.dispatch.event.CallRingingEvent;
import com.alvinix.cisme.antivirus.util.PermissionUtil;
import com.alvinix.cisme.antivirus.util.PhoneNumberFormatter;

import java.util.Date;

/**
 * BroadcastReceiver for TelephonyManager.ACTION_PHONE_STATE_CHANGED intent.
 */
public class CallReceiver extends BroadcastReceiver {

  /**
   * Set only when OFFHOOK follows RINGING, so it stays null for outgoing calls and for calls that
   * were never answered.
   */
  static Date callStartTime;
  static int lastCallState = TelephonyManager.CALL_STATE_IDLE;
  static String incomingNumber;
  /**
   * True from RINGING until the call-ended event goes out or the call goes unanswered, so each
   * incoming call yields at most one call-ended event.
   */
  static boolean callLogPending = false;

  @Override public void onReceive(final Context appContext, final Intent intent) {
    new FeatureTask(R.bool.feature_call_blocking, appContext) {
      @Override public void onFeatureActive() {
        String state = intent.getExtras().getString(TelephonyManager.EXTRA_STATE);
        String incomingNr = intent.getExtras().getString(TelephonyManager.EXTRA_INCOMING_NUMBER);
        // An unrecognised or missing state string leaves 0, which equals CALL_STATE_IDLE, so it is
        // handled as idle.
        int callState = 0;
        if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
          callState = TelephonyManager.CALL_STATE_IDLE;
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
          callState = TelephonyManager.CALL_STATE_OFFHOOK;
        } else if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
          callState = TelephonyManager.CALL_STATE_RINGING;
        }
        int receivedState = callState;
        String formattedNr = PhoneNumberFormatter.format(incomingNr);

        // Broadcasts that repeat the stored state are dropped, so only transitions trigger events.
        if (lastCallState != receivedState) {
          switch (receivedState) {
            case TelephonyManager.CALL_STATE_RINGING:
              incomingNumber = formattedNr;
              callLogPending = true;
              EventDispatcher.dispatch(CallRingingEvent.create(appContext, incomingNumber)).execute();
              break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
              // Only an answer to a ringing call counts as a call start; going off-hook from idle,
              // as for an outgoing call, leaves the time unset.
              if (lastCallState == TelephonyManager.CALL_STATE_RINGING) {
                callStartTime = new Date();
              }
              break;
            case TelephonyManager.CALL_STATE_IDLE:
              // RINGING straight to IDLE means the call was not answered. Clearing the pending
              // flag stops a call-ended event, and only the delayed call-log report is sent.
              if (lastCallState == TelephonyManager.CALL_STATE_RINGING) {
                // ringing ended without being answered: report it after a short delay
                callLogPending = false;
                new Handler().postDelayed(new Runnable() {
                  @Override public void run() {
                    if (PermissionUtil.hasRequiredPermissions(appContext)) {
                      // The number is read when the runnable fires, not when it is posted, so a
                      // new RINGING within that second replaces the reported number.
                      if (incomingNumber != null) {
                        reportCall(appContext, incomingNumber);
                        incomingNumber = null;
                        callStartTime = null;
                      }
                    }
                  }
                }, 1000);
              } else if (callLogPending) {
                // Reached after RINGING, then OFFHOOK, then IDLE. The call-ended event gets the
                // number, the answer time and the current time as the end.
                EventDispatcher.dispatch(CallEndedEvent.create(appContext, incomingNumber,
                    callStartTime, new Date())).execute();
                callLogPending = false;
              }
              break;
            default:
              break;
          }
          // Stored after the switch so each case above can still compare against the previous
          // state.
          lastCallState = receivedState;
        }
        Log.d("CallReceiver", "onFeatureActive() called with: " + incomingNr);
      }

      @Override public void onFeatureInactive() {

      }
    };
  }

  /**
   * Wraps the call-log event dispatch so the delayed runnable can report an unanswered call.
   */
  protected static void reportCall(Context context, String incomingNumber) {
    EventDispatcher.dispatch(CallLogEvent.create(context, incomingNumber)).execute();
  }
}
