/*
 * Carries no data; the event's type alone is the notification.
 */
package com.nortalor.insbuykeep.model;

/*
 *分享后回调通知
 **/
public class ShareSuccessEvent {
    public ShareSuccessEvent() {
        super();
    }

}
