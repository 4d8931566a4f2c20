/*
 * Builds an end-of-game panel: a window with a wrapped message label above an OK button, inside a
 * group that slides onto and off the screen. The calls must come in order. setup parks the window
 * below the view, and show slides it up and only then attaches the click listener. A tap then runs
 * delete, which detaches the listener, slides the window away, removes the whole group and asks
 * the InterfaceManager to move its finish image.
 */
package com.quarelix.rapid.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.quarelix.rapid.Assets;
import com.quarelix.rapid.Env;
import com.quarelix.rapid.LanguagesManager;
import com.quarelix.rapid.helpers.InterfaceManager;

public class FinishWindow extends Group {

    Window finishWindow;
    Label winLabel;
    ClickListener okListener;
    TextButton okButton;

    Table table;
    InterfaceManager manager;
    private LanguagesManager lang = Env.game.getLanguagesManager();

    public FinishWindow(InterfaceManager manager) {
        finishWindow = new Window("", new Window.WindowStyle(Env.game.getFontKill(), Color.WHITE,
                new TextureRegionDrawable(new TextureRegion(Assets.getTexture(Assets.endingTexture)))));
        // The size is set before pack, which later resizes the window to fit its table.
        finishWindow.setSize(450, 550);


        Label.LabelStyle style = new Label.LabelStyle(Env.game.getFontMain(), Color.WHITE);
        winLabel = new Label(lang.getString("final"), style);
        winLabel.setFontScale(0.9f);
        winLabel.setWrap(true);

        table = new Table();
        finishWindow.addActor(table);
        // fillParent makes the table match the window, so the label's expand and fill use the
        // window's space.
        table.setFillParent(true);

        // bottom alignment
        winLabel.setAlignment(4);
        table.add(winLabel).minWidth(200).minHeight(110).fill().expand().pad(5);

        table.row();
        TextButton.TextButtonStyle buttonStyle = Env.game.getSkin().get("ok", TextButton.TextButtonStyle.class);
        okButton = new TextButton("", buttonStyle);
        table.add(okButton);

        // This listener is created once and reused: delete detaches it, so a later show can attach
        // the same object again.
        okListener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                delete();
            }
        };

        table.pack();
        finishWindow.pack();

        addActor(finishWindow);

        // The manager is kept for delete, which calls its moveFinishImage.
        this.manager = manager;

        Gdx.app.log("Rapid Fire", table.getWidth() + "\nlabelWidth: " + winLabel.getWidth());
    }

    void addAllStuff() {

    }

    void removeAllStuff() {

    }

    public void setup() {
        // 240 minus half the width centres the window on x = 240, so a 450-wide window sits at x =
        // 15. A y of -1000 keeps it well below the view until show runs.
        finishWindow.setPosition(240 - finishWindow.getWidth() / 2, -1000);
        Gdx.app.log("Rapid Fire", "FinWinY: " + getY() );
    }

    /**
     * The slide-in takes 0.75 seconds and ends at y = 100, at the same centred x that setup used.
     */
    public void show() {
        // the ok button only reacts once the window has slid in
        finishWindow.addAction(Actions.sequence(Actions.moveTo(240 - finishWindow.getWidth() / 2, 100, 0.75f), Actions.run(new Runnable() {
            @Override
            public void run() {
                okButton.addListener(okListener);
            }
        })));
    }

    public void delete() {
        // Detached at the first tap, so a second tap while the window slides out does nothing.
        okButton.removeListener(okListener);
        // The window rises from y = 100 to y = 1100 over 0.75 seconds; then the whole group is
        // removed, not only the window.
        finishWindow.addAction(Actions.sequence(Actions.moveBy(0, 1000, 0.75f), Actions.removeActor(FinishWindow.this)));
        // This is called at once, while the slide-out is still running.
        manager.moveFinishImage();
    }
}
