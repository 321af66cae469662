/*
 * Holds one group note as the plugin reads it from a message: its text and layout, the message it
 * started from, its creator, its sign-up settings and its member entries. The outer bean and the
 * settings are plain holders that the converter and other callers fill in. GroupNoteItem carries
 * the logic. It splits an extension key into user, timestamp, sequence and withdrawn flag,
 * rebuilds the key from those parts, and orders entries for display.
 */
package com.tencent.qcloud.tuikit.tuigroupnoteplugin.bean;

import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tuikit.tuigroupnoteplugin.util.GroupNoteLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * A group note (a list the group's members sign up to): its text, the message it was first sent
 * as, its settings and its items, which are kept as that message's extensions.
 */
public class GroupNoteBean {
    private String title;
    private String description;
    private String format;
    private int showLineNum;
    private String groupID;
    /** "group_note" for the note, "group_note_tips" for a message that points to it. */
    private String businessID;
    private String creator;
    /**
     * With the sequence below, this identifies the message the note was first sent as. A tips
     * message copies both from its content, so note and tips point at the same original.
     */
    private String originalMessageID;
    private long originalMessageSequence;
    private V2TIMUserFullInfo creatorUserFullInfo;
    /**
     * Starts empty, and callers of setItemList must pass a non-null list to keep the getter's
     * never-null rule.
     */
    private List<GroupNoteItem> itemList = new ArrayList<>();
    /**
     * Starts with deadline 0 and both switches off, and setGroupNoteSettings must be given a
     * non-null object.
     */
    private GroupNoteSettings groupNoteSettings = new GroupNoteSettings();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** The pattern each item follows, as the creator wrote it. */
    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    /** How many items the note message shows. */
    public int getShowLineNum() {
        return showLineNum;
    }

    public void setShowLineNum(int showLineNum) {
        this.showLineNum = showLineNum;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    /** The creator's user id. */
    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getOriginalMessageID() {
        return originalMessageID;
    }

    public void setOriginalMessageID(String originalMessageID) {
        this.originalMessageID = originalMessageID;
    }

    public long getOriginalMessageSequence() {
        return originalMessageSequence;
    }

    public void setOriginalMessageSequence(long originalMessageSequence) {
        this.originalMessageSequence = originalMessageSequence;
    }

    public V2TIMUserFullInfo getCreatorUserFullInfo() {
        return creatorUserFullInfo;
    }

    public void setCreatorUserFullInfo(V2TIMUserFullInfo creatorUserFullInfo) {
        this.creatorUserFullInfo = creatorUserFullInfo;
    }

    /** Never null; in display order. */
    public List<GroupNoteItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<GroupNoteItem> itemList) {
        this.itemList = itemList;
    }

    /** Never null. */
    public GroupNoteSettings getGroupNoteSettings() {
        return groupNoteSettings;
    }

    public void setGroupNoteSettings(GroupNoteSettings groupNoteSettings) {
        this.groupNoteSettings = groupNoteSettings;
    }

    public static class GroupNoteSettings {
        /** When sign-up ends; 0 for never. */
        private long deadline;
        private boolean enableNotification;
        private boolean enableMultipleSubmission;

        public long getDeadline() {
            return deadline;
        }

        public void setDeadline(long deadline) {
            this.deadline = deadline;
        }

        public boolean isEnableNotification() {
            return enableNotification;
        }

        public void setEnableNotification(boolean enableNotification) {
            this.enableNotification = enableNotification;
        }

        public boolean isEnableMultipleSubmission() {
            return enableMultipleSubmission;
        }

        public void setEnableMultipleSubmission(boolean enableMultipleSubmission) {
            this.enableMultipleSubmission = enableMultipleSubmission;
        }
    }

    /**
     * One member's entry. Its extension key ("whole key") is userID_timestamp_sequence, with the
     * suffix _deleted once withdrawn; userID_timestamp names the entry across its revisions, and a
     * higher sequence is a newer revision. Entries sort by timestamp, then user id.
     */
    public static class GroupNoteItem implements Comparable<GroupNoteItem> {
        private static final String DELETED_SUFFIX = "_deleted";

        private String userID;
        private long timestamp;
        private long sequence;
        private boolean deleted;
        private String content;
        /**
         * Set only by callers. It has no part in the key or in the ordering.
         */
        private int showIndex;

        /**
         * Splits from the right so a user id containing underscores survives. For
         * "ann_x_100_7_deleted" the suffix is stripped, sequenceAt finds the last underscore and
         * timestampAt the one before it. That gives user "ann_x", timestamp 100, sequence 7 and
         * deleted true.
         */
        public void parseWholeKey(String wholeKey) {
            // Null is treated as empty. The empty key then fails the substring and falls into the
            // catch.
            String key = wholeKey == null ? "" : wholeKey;
            deleted = key.endsWith(DELETED_SUFFIX);
            if (deleted) {
                key = key.substring(0, key.length() - DELETED_SUFFIX.length());
            }
            int sequenceAt = key.lastIndexOf('_');
            // With only one underscore, timestampAt is -1. For example, "100_7" parses as
            // timestamp 100, sequence 7 and an empty user id.
            int timestampAt = sequenceAt > 0 ? key.lastIndexOf('_', sequenceAt - 1) : -1;
            try {
                timestamp = Long.parseLong(key.substring(timestampAt + 1, sequenceAt));
                sequence = Long.parseLong(key.substring(sequenceAt + 1));
                userID = key.substring(0, Math.max(timestampAt, 0));
            } catch (RuntimeException e) {
                GroupNoteLogger.error("GroupNoteItem", "bad key " + wholeKey);
                userID = key;
            }
        }

        public String getWholeKey() {
            // Rebuilds the key from the parsed parts: user "ann_x", timestamp 100, sequence 7,
            // withdrawn gives "ann_x_100_7_deleted".
            return getUserIDTimestampKey() + "_" + sequence + (deleted ? DELETED_SUFFIX : "");
        }

        public String getUserIDTimestampKey() {
            // Leaves out the sequence and suffix, so every revision of one entry shares this key.
            // A null user id prints as "null".
            return userID + "_" + timestamp;
        }

        public String getUserID() {
            return userID;
        }

        public long getSequence() {
            return sequence;
        }

        public boolean isDeletedItem() {
            return deleted;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /** The 1-based number shown beside the entry. */
        public int getShowIndex() {
            return showIndex;
        }

        public void setShowIndex(int showIndex) {
            this.showIndex = showIndex;
        }

        @Override
        public int compareTo(GroupNoteItem other) {
            // Older entries come first, and equal timestamps fall back to the user id, with null
            // compared as the text "null". Sequence and the deleted flag are ignored, so two
            // revisions of one entry compare as equal.
            int byTime = Long.compare(timestamp, other.timestamp);
            return byTime != 0 ? byTime : String.valueOf(userID).compareTo(String.valueOf(other.userID));
        }
    }
}
