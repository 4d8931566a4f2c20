package com.quarelix.rapid;

/**
 * Google Play Games services: sign-in, the leaderboard and achievements. Each platform's launcher
 * hands its own implementation to RapidFire.
 */
public interface ActionResolver {

    boolean getSignedInGPGS();

    void loginGPGS();

    void submitScoreGPGS(int score);

    void unlockAchievementGPGS(String achievementId);

    void getLeaderboardGPGS();
}
