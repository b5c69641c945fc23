/*
 * Holds an id, start and end record times, a volume, a name and an optional Music, and passes them
 * through a Parcel. The only constructor reads from a Parcel, so the field defaults of 0 and 50
 * are always overwritten.
 */
package com.dralatro.maker.fragment;

import android.os.Parcel;
import android.os.Parcelable;

import com.core.Music;

public class AudioInfo implements Parcelable{
	
	public int audioInfoId = 0;
	//音频开始剪辑时间(from origin)
	public int startRecordTime; 
	//音频结束剪辑时间(from origin)
	public int endRecordTime;

	public String name;

	public Music music;

	public int volume=50;

	public AudioInfo(Parcel in) {
		audioInfoId = in.readInt();
		startRecordTime = in.readInt();
		endRecordTime = in.readInt();
		volume = in.readInt();
		name = in.readString();
		music = in.readParcelable(Music.class.getClassLoader());
	}


	public int getEndRecordTime() {
		return endRecordTime;
	}

	public String getName() {
		return name;
	}



	public int getVolume() {
		return this.volume;
	}

	public int getStartRecordTime() {
		return startRecordTime;
	}
 
	
	public void clearMusic()
	{
		// Drops the Music reference; the null check only skips a redundant assignment.
		if(this.music!=null){
			music=null;
		}
	}
	
	
	public boolean equals(Object obj)
	{
		// Two infos are equal when their names (compared null-safely), start times, end times and
		// volumes match. audioInfoId and music are not compared, so infos with different ids can
		// still be equal.
		if(obj!=null&&(obj instanceof AudioInfo))
		{
			AudioInfo ai=(AudioInfo)obj;
			if((ai.getName()==null?this.getName()==null:ai.getName().equals(this.getName()))&&ai.getStartRecordTime()==this.getStartRecordTime()&&ai.getEndRecordTime()==this.getEndRecordTime()&&this.getVolume()==ai.getVolume())
			{
				return true;
			}
		}
		return false;
	}
	

	
	public String toString()
	{
		// Lists only the id and the two times; name, volume and music are left out.
		return "AudioInfo ["+ "audioInfoId=" + audioInfoId + ", startRecordTime=" + startRecordTime + ", endRecordTime=" + endRecordTime +  "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(audioInfoId);
		dest.writeInt(startRecordTime);
		dest.writeInt(endRecordTime);
		dest.writeInt(volume);
		dest.writeString(name);
		dest.writeParcelable(music, flags);
	}

	public static final Parcelable.Creator<AudioInfo> CREATOR = new Parcelable.Creator<AudioInfo>() {
		@Override
		public AudioInfo createFromParcel(Parcel in) {
			return new AudioInfo(in);
		}

		@Override
		public AudioInfo[] newArray(int size) {
			return new AudioInfo[size];
		}
	};
}
