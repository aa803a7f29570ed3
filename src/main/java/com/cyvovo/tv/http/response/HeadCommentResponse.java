/*
 * Holds a comment summary as plain fields: counts and a score as strings, a display value, and an
 * array of user names. Getters return what was set, or null.
 */
package com.cyvovo.tv.http.response;

public class HeadCommentResponse {

	private String[] topFiveUserName;
	private String commentNum;
	private String display;
	private String mediumComment;
	private String forumScore;
	private String badComment;
	private String goodComment;

	/**
	 * The array reference is stored and returned as is, so changing an element through the getter
	 * changes this object; nothing limits the array to five entries.
	 */
	public String[] getTopFiveUserName() {
		return topFiveUserName;
	}

	public void setTopFiveUserName(String[] topFiveUserName) {
		this.topFiveUserName = topFiveUserName;
	}

	public String getCommentNum() {
		return commentNum;
	}

	public void setCommentNum(String commentNum) {
		this.commentNum = commentNum;
	}

	public String getDisplay() {
		return display;
	}

	public void setDisplay(String display) {
		this.display = display;
	}

	public String getMediumComment() {
		return mediumComment;
	}

	public void setMediumComment(String mediumComment) {
		this.mediumComment = mediumComment;
	}

	public String getForumScore() {
		return forumScore;
	}

	public void setForumScore(String forumScore) {
		this.forumScore = forumScore;
	}

	public String getBadComment() {
		return badComment;
	}

	public void setBadComment(String badComment) {
		this.badComment = badComment;
	}

	public String getGoodComment() {
		return goodComment;
	}

	public void setGoodComment(String goodComment) {
		this.goodComment = goodComment;
	}

}
