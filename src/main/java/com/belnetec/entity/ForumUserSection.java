/*
 * Adapts ForumUser to the adapter library's SectionEntity, so one list can mix header rows and
 * item rows.
 */
package com.belnetec.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class ForumUserSection extends SectionEntity<ForumUser> {
    public ForumUserSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ForumUserSection(ForumUser forumUser) {
        super(forumUser);
    }
}
