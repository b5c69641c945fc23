/*
 * A stateless singleton that resolves MessageInfo for classes assignable to BannerAdManager. It
 * takes the class's default instance and calls its BUILD_MESSAGE_INFO dynamic method. Every
 * failure path reports through ErrorReporter and returns null, so callers must check for null.
 */
package app.message.util;

import logging.ErrorReporter;

public class MessageInfoFactory implements MessageInfoSource {
    public static final MessageInfoFactory INSTANCE = new MessageInfoFactory();

    private MessageInfoFactory() {
    }

    @Override
    public final boolean isSupported(Class messageType) {
        return BannerAdManager.class.isAssignableFrom(messageType);
    }

    @Override
    public final MessageInfo createMessageInfo(Class messageType) {
        // This repeats the isSupported test, so callers that skip isSupported still get a warning
        // and null instead of an exception.
        if (BannerAdManager.class.isAssignableFrom(messageType)) {
            try {
                Class<? extends BannerAdManager> generatedMessageClass = messageType.asSubclass(BannerAdManager.class);
                MessageInfo messageInfo = (MessageInfo) BannerAdManager.getDefaultInstance(generatedMessageClass)
                        .dynamicMethod(BannerAdManager.MethodToInvoke.BUILD_MESSAGE_INFO);
                return messageInfo;
            } catch (Exception e) {
                ErrorReporter.error("Unable to get message info for " + messageType.getName(), e);
                return null;
            }
        }
        ErrorReporter.warn("Unsupported message type: " + messageType.getName());
        return null;
    }

}
