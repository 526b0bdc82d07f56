/*
 * Concrete message type, with no members beyond its abstract parent.
 */
package com.alvinix.cisme.antivirus.fcm.handler.model;

public class FcmDataMessage extends AbstractFcmMessage {
}
