/*
 * Holds a comment total kept as text and a list of CommentInfo entries, each a flat set of string
 * fields. The list starts empty, so getCommentInfo returns an empty list rather than null until
 * setCommentInfo replaces it. CommentInfo is a non-static inner class, so every instance is tied
 * to an enclosing CommentListResponse and must be created through one, as in response.new
 * CommentInfo().
 */
package com.cyvovo.tv.http.response;

import java.util.ArrayList;

public class CommentListResponse {
    /**
     * allCount is a String, so callers that compare or add counts must parse it first and handle
     * null or non-numeric text.
     */
    private String allCount;
    private ArrayList<CommentInfo> commentInfo = new ArrayList<CommentInfo>();

    public String getAllCount() {
        return this.allCount;
    }

    public void setAllCount(String allCount) {
        this.allCount = allCount;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this response.
     */
    public ArrayList<CommentInfo> getCommentInfo() {
        return this.commentInfo;
    }

    /**
     * Stores the given reference as is; passing null makes getCommentInfo return null afterwards.
     */
    public void setCommentInfo(ArrayList<CommentInfo> commentInfo) {
        this.commentInfo = commentInfo;
    }

    /**
     * Only score, userImage, createAt, displayContent, userLevelName and userName have getters;
     * the other fields can be set but are not readable through this class.
     */
    public class CommentInfo {
        private String display_content;
        private String uselessNum;
        private String score;
        private String img;
        private String userImage;
        private String pid;
        private String type;
        private String commentId;
        private String replyNum;
        private String content;
        private String createAt;
        private String displayContent;
        private String title;
        private String userLevelName;
        private String contentStudy;
        private String usefulNum;
        private String userLevel;
        private String userName;

        /**
         * display_content is a separate field from displayContent: this setter fills the former,
         * while getDisplayContent returns only the latter.
         */
        public void setDisplay_content(String display_content) {
            this.display_content = display_content;
        }

        public void setUselessNum(String uselessNum) {
            this.uselessNum = uselessNum;
        }

        /**
         * score, like usefulNum, uselessNum and replyNum, is kept as text and needs parsing before
         * any arithmetic.
         */
        public String getScore() {
            return this.score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getUserImage() {
            return this.userImage;
        }

        public void setUserImage(String userImage) {
            this.userImage = userImage;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public void setReplyNum(String replyNum) {
            this.replyNum = replyNum;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateAt() {
            return this.createAt;
        }

        public void setCreateAt(String createAt) {
            this.createAt = createAt;
        }

        public String getDisplayContent() {
            return this.displayContent;
        }

        public void setDisplayContent(String displayContent) {
            this.displayContent = displayContent;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUserLevelName() {
            return this.userLevelName;
        }

        public void setUserLevelName(String userLevelName) {
            this.userLevelName = userLevelName;
        }

        public void setContentStudy(String contentStudy) {
            this.contentStudy = contentStudy;
        }

        public void setUsefulNum(String usefulNum) {
            this.usefulNum = usefulNum;
        }

        public void setUserLevel(String userLevel) {
            this.userLevel = userLevel;
        }

        public String getUserName() {
            return this.userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
