/*
 * Holds recognized text and a list of VoiceData entries, which can be replaced whole or grown one
 * entry at a time.
 */
package cn.fenritor.android.libary.customview.voice.entity;

import java.util.ArrayList;

public class VoiceResult{
	private String text;
	private ArrayList<VoiceData> voiceDatas;
	
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	
	public ArrayList<VoiceData> getVoiceDatas() {
		return voiceDatas;
	}
	public void setVoiceDatas(ArrayList<VoiceData> voiceDatas) {
		this.voiceDatas = voiceDatas;
	}
	/**
	 * Appends one entry rather than replacing the list, and creates the list on first use, so the
	 * list stays null until it is set or an entry is added.
	 */
	public void setVoiceDatas(VoiceData voiceData) {
		if(voiceDatas==null) {
			voiceDatas = new ArrayList<VoiceData>();
		}
		voiceDatas.add(voiceData);
	}
	
	
}
