package com.norrofen.flythecat;

import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Gesture processor of the play screen: it hands taps and flings to the listener, GameScreen,
 * which converts them into the stage's units itself.
 */
public class MyGestureDetector extends GestureDetector
{
    public MyGestureDetector(GestureListener listener, Stage stage)
    {
        super(listener);
    }
}
