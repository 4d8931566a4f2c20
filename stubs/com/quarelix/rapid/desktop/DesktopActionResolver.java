package com.quarelix.rapid.desktop;

import com.badlogic.gdx.Gdx;
import com.quarelix.rapid.ActionResolver;

/**
 * Stand-in for Google Play Games services on the desktop: signing in always succeeds, scores and
 * achievements are only kept and logged.
 */
public class DesktopActionResolver implements ActionResolver {

    private static final String TAG = "Play Games";

    private boolean signedIn = false;
    private int bestScore = 0;

    @Override
    public boolean getSignedInGPGS() {
        return signedIn;
    }

    @Override
    public void loginGPGS() {
        signedIn = true;
        Gdx.app.log(TAG, "signed in");
    }

    @Override
    public void submitScoreGPGS(int score) {
        bestScore = Math.max(bestScore, score);
        Gdx.app.log(TAG, "score submitted: " + score);
    }

    @Override
    public void unlockAchievementGPGS(String achievementId) {
        Gdx.app.log(TAG, "achievement unlocked: " + achievementId);
    }

    @Override
    public void getLeaderboardGPGS() {
        Gdx.app.log(TAG, "leaderboard, best score: " + bestScore);
    }
}
