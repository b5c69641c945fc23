/*
 * Declares an abstract, read-only model of a request, its response and its body, with deeply
 * nested types for body entries, content, details, profiles, environments and origins. Most nested
 * types expose only getters and an empty Builder class. Concrete behavior comes through
 * newBuilder, which returns ApiRequestImpl.Builder, and Body.newBuilder, which returns
 * BodyImpl.Builder. The one concrete method, withCookie, chains the two: it opens a request
 * builder, rebuilds the body through the body's own builder with a new expiry, secure flag and
 * cookie, then builds the result.
 */
package app.net.request;

import java.nio.charset.Charset;
import java.util.List;

public abstract class ApiRequest {

    /**
     * Resolved once when the class initializes and shared by every caller; UTF-8 is a charset
     * every Java platform must support, so this lookup does not fail.
     */
    public static final Charset utf8Charset = Charset.forName("UTF-8");

    public abstract String getUrl();
    public abstract Request getRequest();

    public abstract int getStatusCode();
    public abstract Response getResponse();

    // Returns a copy whose body, if present, carries the given expiry, secure flag and cookie name.
    public final ApiRequest withCookie(String cookieName, long expiresAt, boolean secure) {
        // Starting from newBuilder means every field not touched below keeps whatever the
        // implementation's builder carries over from this request.
        ApiRequestImpl.Builder builder = this.newBuilder();
        // With no body, expiresAt, secure and cookieName are all ignored and only the unchanged
        // request builder is built.
        if(this.getBody() != null) {
            BodyImpl.Builder bodyBuilder = this.getBody().newBuilder();
            // The primitive long is always written, so a body whose boxed getExpiresAt returned
            // null still ends up with an expiry here.
            bodyBuilder.expiresAt = expiresAt;
            bodyBuilder.setSecure(secure);
            // A null name leaves the cookie as the body builder already holds it, so
            // withCookie(null, 5000L, true) changes only the expiry and the secure flag.
            if(cookieName != null) {
                new CookieValueImpl.Builder().name = cookieName;
                // The new cookie value is made from the name alone, with null passed as the second
                // constructor argument.
                bodyBuilder.cookie = new CookieValueImpl(cookieName, null);
            }

            // All edits were made on bodyBuilder, and its result replaces the body in the request
            // builder.
            builder.body = bodyBuilder.build();
        }

        // Both branches end in builder.build(), so the no-body case still goes through the
        // implementation's builder.
        return builder.build();
    }

    /**
     * May return null, which is why withCookie checks it before touching the body.
     */
    public abstract ApiRequest.Body getBody();

    public abstract String getTimeout();

    public abstract String getHost();

    public abstract String getPath();

    public abstract String getQuery();

    public abstract String getProtocol();

    public abstract String getMethod();

    public abstract String getReason();

    /**
     * Returns the concrete ApiRequestImpl.Builder rather than the empty abstract Builder below,
     * which is what lets withCookie assign its body field.
     */
    public abstract ApiRequestImpl.Builder newBuilder();

    /**
     * A named request made of parts, each part holding a name and raw bytes.
     */
    public abstract static class Request {

        public abstract String getName();

        /**
         * Raw List, so the compiler does not check element types and callers must cast what they
         * read.
         */
        public abstract List getParts();

        public abstract static class Builder {}

        public abstract static class Part {

            public abstract String getName();

            public abstract byte[] getContent();

            public abstract static class Builder {}
        }
    }

    public abstract static class Response {

        public abstract long getTimestamp();

        public abstract int getCode();

        public abstract String getName();

        public abstract int getId();

        public abstract int getStatus();

        /**
         * Raw List like the other list getters in this file.
         */
        public abstract List getEntries();

        public abstract long getSize();

        public abstract long getDuration();

        public abstract String getMessage();

        public abstract static class Field {

            public abstract String getValue();

            public abstract String getType();

            public abstract String getName();

            public abstract static class Builder {}
        }

        public abstract static class Builder {}
    }

    public abstract static class Body {

        public abstract String getId();

        public abstract String getName();

        public abstract long getStartTime();

        /**
         * Boxed Long, so it can return null, unlike the primitive getStartTime.
         */
        public abstract Long getExpiresAt();

        /**
         * withCookie sets expiresAt and cookie directly on this builder and calls setSecure on it.
         */
        public abstract BodyImpl.Builder newBuilder();

        /**
         * withCookie replaces this value whenever it is given a non-null cookie name.
         */
        public abstract CookieValue getCookieValue();

        public abstract String getLabel();

        public abstract Profile getProfile();

        public abstract Origin getOrigin();

        public abstract List getEntries();

        /**
         * Written by withCookie through setSecure on the body builder.
         */
        public abstract boolean isSecure();

        public abstract int getCount();

        public abstract Environment getEnvironment();

        public abstract static class Builder {}

        public abstract static class Origin {

            public abstract Tag getTag();

            public abstract String getName();

            public abstract String getVersion();

            public abstract String getLabel();

            public abstract String getId();

            public abstract String getType();

            public abstract String getUrl();

            public abstract static class Tag {

                public abstract String getValue();
            }

            public abstract static class Builder {}
        }

        /**
         * Holds only a name; withCookie builds one from the cookie name it receives.
         */
        public abstract static class CookieValue {

            public abstract String getName();

            public abstract static class Builder {}
        }

        public abstract static class Entry {

            public abstract String getType();

            public abstract ItemList getItemList();

            public abstract Stats getStats();

            public abstract Note getNote();

            public abstract Content getContent();

            public abstract long getTimestamp();

            public abstract EntryExtra.Value getExtra();

            public abstract static class Builder {}

            public abstract static class Source {

                public abstract long getSize();

                public abstract String getName();

                public abstract Info getInfo();

                public abstract String getId();

                public abstract static class Info {

                    public abstract String getValue();

                    public abstract String getKey();

                    public abstract static class Builder {}
                }

                public abstract static class Builder {}
            }

            public abstract static class ItemList {

                public abstract List getItems();

                public abstract static class Builder {}
            }

            public abstract static class Note {

                public abstract String getText();

                public abstract static class Builder {}
            }

            public abstract static class Stats {

                public abstract boolean isActive();

                public abstract int getLevel();

                public abstract int getState();

                public abstract long getUsed();

                /**
                 * Boxed Double, so it can be null, unlike the primitive counters beside it.
                 */
                public abstract Double getRatio();

                public abstract long getTotal();

                public abstract static class Builder {}
            }

            public abstract static class Content {

                public abstract ContentExtra.Value getExtra();

                public abstract List getItems();

                public abstract List getAttributes();

                /**
                 * Boxed Boolean with three possible states: true, false or null.
                 */
                public abstract Boolean getVisible();

                public abstract Section getSection();

                public abstract List getValues();

                public abstract Detail getDetail();

                public abstract int getPriority();

                public abstract static class Builder {}

                public abstract static class Section {

                    public abstract boolean isDefault();

                    public abstract int getIndex();

                    public abstract String getName();

                    public abstract int getId();

                    public abstract static class Builder {}
                }

                public abstract static class Detail {

                    public abstract List getEntries();

                    /**
                     * A detail refers back to the outer Headers and Response types, so one detail
                     * can nest a whole response.
                     */
                    public abstract ApiRequest.Headers getHeaders();

                    public abstract List getValues();

                    public abstract Node getNode();

                    public abstract ApiRequest.Response getResponse();

                    public abstract Marker getMarker();

                    public abstract DetailExtra.Value getExtra();

                    public abstract static class Builder {}

                    public abstract static class Segment {

                        public abstract String getName();

                        public abstract String getPath();

                        public abstract long getOffset();

                        public abstract long getLength();

                        public abstract static class Builder {}
                    }

                    public abstract static class Marker {

                        public abstract String getName();

                        public abstract String getCode();

                        public abstract long getValue();

                        public abstract static class Builder {}
                    }

                    public abstract static class Node {

                        public abstract String getType();

                        public abstract List getValues();

                        public abstract int getDepth();

                        /**
                         * Returns another Node, which lets nodes form a chain; this abstract type
                         * does not declare how the chain ends.
                         */
                        public abstract Node getNext();

                        public abstract String getText();

                        public abstract static class Builder {}
                    }

                    public abstract static class Group {

                        public abstract int getPriority();

                        public abstract String getName();

                        public abstract List getItems();

                        public abstract static class Builder {}

                        public abstract static class Item {

                            public abstract long getOffset();

                            public abstract int getFlags();

                            public abstract long getPosition();

                            public abstract String getName();

                            public abstract String getPath();

                            public abstract static class Builder {}
                        }
                    }
                }
            }
        }

        public abstract static class Profile {

            public abstract int getType();

            public abstract String getModel();

            public abstract String getVendor();

            public abstract int getCount();

            public abstract long getSize();

            public abstract int getLevel();

            public abstract String getName();

            public abstract long getCapacity();

            public abstract boolean isEnabled();

            public abstract static class Builder {}
        }

        public abstract static class Environment {

            public abstract boolean isEnabled();

            public abstract int getLevel();

            public abstract String getVersion();

            public abstract String getName();

            public abstract static class Builder {}
        }
    }

    /**
     * Headers expose only a Limit, which carries a single int value.
     */
    public abstract static class Headers {

        public abstract Limit getLimit();

        public abstract static class Limit {

            public abstract int getValue();

            public abstract static class Builder {}
        }

        public abstract static class Builder {}
    }

    /**
     * Empty; withCookie works through ApiRequestImpl.Builder, not through this type.
     */
    public abstract static class Builder {}

    /**
     * A pair of strings, exposed as a key and a value.
     */
    public abstract static class KeyValue {

        public abstract String getValue();

        public abstract String getKey();

        public abstract static class Builder {}
    }

}
