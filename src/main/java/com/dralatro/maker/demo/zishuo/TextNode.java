/*
 * Holds the position, scale, text and styling of one text item. Its defaults are a scale of 0.3,
 * "#ffffff" for both the text and shadow colors, and 0 for stroke width and shadow radius. clone
 * and the two Parcel methods each list all nine fields, so a new field has to be added to all
 * three.
 */
package com.dralatro.maker.demo.zishuo;

import android.os.Parcel;
import android.os.Parcelable;

public class TextNode implements Parcelable {
    public float positionX;
    public float positionY;
    public float scale = 0.3f;
    public String text;
    public String fontPath = null;
    public float strokeWidth = 0.0f;
    public String textColor = "#ffffff";
    public float shadowRadius = 0.0f;
    public String shadowColor = "#ffffff";

    /**
     * Leaves text null and both positions at 0 while keeping the other field defaults; clone
     * starts from this constructor.
     */
    public TextNode(){};

    public TextNode(float positionX , float positionY , String text) {
        this.positionX = positionX;
        this.positionY = positionY;
        this.text = text;
    }


    /**
     * 实现克隆
     * @return
     */
    public TextNode clone(){
        // Builds a fresh node and copies every field, so changing the copy's floats or reassigning
        // its strings leaves this node as it was; the String references themselves are shared.
        TextNode node = new TextNode();
        node.positionX = this.positionX;
        node.positionY = this.positionY;
        node.scale = this.scale;
        node.text = this.text;
        node.fontPath = this.fontPath;
        node.strokeWidth = this.strokeWidth;
        node.textColor = this.textColor;
        node.shadowRadius = this.shadowRadius;
        node.shadowColor = shadowColor;
        return node;
    }


    /**
     * Reads in the order writeToParcel writes: the two positions, scale, text, fontPath,
     * strokeWidth, textColor, shadowRadius, then shadowColor.
     */
    public TextNode(Parcel in) {
        positionX = in.readFloat();
        positionY = in.readFloat();
        scale = in.readFloat();
        text = in.readString();
        fontPath = in.readString();
        strokeWidth = in.readFloat();
        textColor = in.readString();
        shadowRadius = in.readFloat();
        shadowColor = in.readString();
    }

    public static final Creator<TextNode> CREATOR = new Creator<TextNode>() {
        @Override
        public TextNode createFromParcel(Parcel in) {
            return new TextNode(in);
        }

        @Override
        public TextNode[] newArray(int size) {
            return new TextNode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(positionX);
        dest.writeFloat(positionY);
        dest.writeFloat(scale);
        dest.writeString(text);
        dest.writeString(fontPath);
        dest.writeFloat(strokeWidth);
        dest.writeString(textColor);
        dest.writeFloat(shadowRadius);
        dest.writeString(shadowColor);
    }
}
