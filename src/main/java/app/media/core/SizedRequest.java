/*
 * Describes a request with a colour configuration, a width, a height and a timestamp. The private
 * constructor checks that both dimensions are positive before it assigns any field, and the marker
 * constructor forwards to it. Builder starts either from explicit values or from a copy of an
 * existing request.
 */
package app.media.core;

import androidx.media3.common.ColorInfo;

import app.util.Checks;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class SizedRequest {
   public final int width;
   public final int height;
   public final long timestamp;
   public final ColorInfo config;

   private SizedRequest(ColorInfo config, int width, int height, float ratio, long timestamp) {
      boolean widthPositive = width > 0;
      // The message is built before the check, so it names the rejected value, for example "width
      // must be positive, but is: 0".
      Checks.check("width must be positive, but is: " + width, widthPositive);
      boolean heightPositive = height > 0;
      Checks.check("height must be positive, but is: " + height, heightPositive);
      this.config = config;
      this.width = width;
      this.height = height;
      this.timestamp = timestamp;
   }

   public SizedRequest(ColorInfo config, int width, int height, float ratio, long timestamp, DefaultConstructorMarker marker) {
      this(config, width, height, ratio, timestamp);
   }

   public static final class Builder {
      public final ColorInfo config;
      public final int width;
      public final int height;
      public long timestamp;

      /**
       * The timestamp is left at Java's default of 0.
       */
      public Builder(ColorInfo config, int width, int height) {
         this.config = config;
         this.width = width;
         this.height = height;
      }

      /**
       * Copies all four fields, so the builder keeps the request's timestamp instead of starting
       * at 0.
       */
      public Builder(SizedRequest size) {
         this.config = size.config;
         this.width = size.width;
         this.height = size.height;
         this.timestamp = size.timestamp;
      }
   }
}
