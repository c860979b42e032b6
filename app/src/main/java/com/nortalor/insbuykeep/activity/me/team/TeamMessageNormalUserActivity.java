package com.nortalor.insbuykeep.activity.me.team;

/**
 * 团队成员页（普通成员打开的版本）
 */
public class TeamMessageNormalUserActivity extends TeamMessageActivity {
}
