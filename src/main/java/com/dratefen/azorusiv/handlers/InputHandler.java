/*
 * Collects device input for the game object. checkInput samples the accelerometer and compass when
 * present, tracks whether a touch is new, debounces the MENU key with a countdown and decays
 * touchVelocity.y. As the registered InputProcessor it turns BACK into a two-step exit, MENU or
 * SEARCH release into a story skip, options-screen drags into slider updates, and a lift in STOCKS
 * mode into a reset of two touch flags. Of the gesture callbacks only the float touchDown stores
 * anything, and every handler returns false, so no event is reported as consumed.
 */
package com.dratefen.azorusiv.handlers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Input.Orientation;
import com.badlogic.gdx.Input.Peripheral;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.input.GestureDetector.GestureListener;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.dratefen.azorusiv.azorusiv.AzorusIVGdxGame;

public class InputHandler implements GestureListener, InputProcessor
{
	/**
	 * Per-call multiplier on touchVelocity.y: a speed of 10 becomes 8.5, then 7.225, and snaps to
	 * 0 once its size falls below 1, which takes 15 calls.
	 */
	public static float SLOW_DOWN_FACTOR = 0.85f;
	
	public GestureDetector gestureDetector;

	public AzorusIVGdxGame azorusiv;
	public boolean onscreenKeyboard;
	public boolean hardwareKeyboard;
	public boolean multiTouch;
	public boolean accelAvailable;
	public boolean compassAvailable;
	public Orientation nativeOrientation;
	public int currentOrientation;
	public boolean isPressingPause = false;
	
	public boolean justTouched = false;
	public boolean firstTurnTouched = true;
	public int pauseTimer = 10;
	
	public float accelX = 0, accelY = 0, accelZ = 0;
	public float accelXPrevious = 0, accelYPrevious = 0, accelZPrevious = 0;
	public float azimuth = 0, pitch = 0, roll = 0;
	public Vector3 touchPos = new Vector3();
	public Vector3 touchVelocity = new Vector3(0, 0, 0);
	public Vector3 screenVec = new Vector3();
	public Vector3 last_touch_down = new Vector3();
	public boolean last_touch_down_restart = true;
	public int previousScreenX = 0;
	public boolean has_lifted = true;
	
	public InputHandler(AzorusIVGdxGame azorusiv)
	{
		this.azorusiv = azorusiv;
		// Registering in the constructor replaces whatever input processor was set before.
		Gdx.input.setInputProcessor(this);

		// Availability is read once; checkInput samples only sensors whose flag is true, so other
		// readings stay 0.
		onscreenKeyboard = Gdx.input.isPeripheralAvailable(Peripheral.OnscreenKeyboard);
		hardwareKeyboard = Gdx.input.isPeripheralAvailable(Peripheral.HardwareKeyboard);
		multiTouch = Gdx.input.isPeripheralAvailable(Peripheral.MultitouchScreen);
		accelAvailable = Gdx.input.isPeripheralAvailable(Peripheral.Accelerometer);
		compassAvailable = Gdx.input.isPeripheralAvailable(Peripheral.Compass);
		nativeOrientation = Gdx.input.getNativeOrientation();
	}
	
	public void checkInput()
	{
		if (accelAvailable)
		{
			// Previous values are copied before the new read so successive samples can be
			// compared.
			accelXPrevious = accelX;
			accelYPrevious = accelY;
			accelZPrevious = accelZ;
			
			accelX = Gdx.input.getAccelerometerX();
			accelY = Gdx.input.getAccelerometerY();
			accelZ = Gdx.input.getAccelerometerZ();	
		}
		if (compassAvailable)
		{
			azimuth = Gdx.input.getAzimuth();
			pitch = Gdx.input.getPitch();
			roll = Gdx.input.getRoll();
		}
		
		if (Gdx.input.isTouched())
		{
			// firstTurnTouched is true only on the first call of a continuous touch: touched after
			// an untouched call gives true, touched again gives false, and an untouched call
			// resets it; touchPos changes only while touched.
			if (justTouched)
			{
				firstTurnTouched = false;
			}
			else
			{
				firstTurnTouched = true;
			}
			justTouched = true;
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);			
		}
		else
		{
			firstTurnTouched = true;
			justTouched = false;
		}
		
		// The flag stays true for ten calls after a MENU press and clears on the eleventh once
		// pauseTimer is 0; holding MENU therefore sets it again on the next call, once every
		// eleven calls.
		if (Gdx.input.isKeyPressed(Keys.MENU) && isPressingPause == false)
		{
			isPressingPause = true;
			pauseTimer = 10;
		}
		else
		{
			if (pauseTimer <= 0)
			{
				isPressingPause = false;
			}
		}
		if (pauseTimer > 0)
		{
			pauseTimer--;
		}
		
		// slow the touch velocity down by SLOW_DOWN_FACTOR
		if (touchVelocity.y > 0.0f)
		{
			touchVelocity.y *= SLOW_DOWN_FACTOR;
			
			if (touchVelocity.y < 1.0f)
			{
				touchVelocity.y = 0.0f;
			}
		}
		// Negative speeds decay the same way toward zero, snapping once above -1; a speed of
		// exactly 0 skips both blocks.
		if (touchVelocity.y < 0.0f)
		{
			touchVelocity.y *= SLOW_DOWN_FACTOR;
			
			if (touchVelocity.y > -1.0f)
			{
				touchVelocity.y = 0.0f;
			}
		}
	}
	
	/**
	 * This int overload records nothing; the float touchDown from GestureListener is the one that
	 * stores touchPos.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button)
	{
		return false;
	}
	
	@Override
	public boolean fling(float velocityX, float velocityY, int button)
	{
		return false;
	}

	@Override
	public boolean tap(float x, float y, int count, int button)
	{
		return false;
	}

	@Override
	public boolean longPress(float x, float y)
	{
		return false;
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY)
	{
		return false;
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button)
	{
		return false;
	}

	@Override
	public boolean zoom(float initialDistance, float distance)
	{
		return false;
	}

	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2)
	{
		return false;
	}

	@Override
	public void pinchStop()
	{
	}

	/**
	 * Stores raw gesture coordinates without unprojecting and leaves touchPos.z as it was.
	 */
	@Override
	public boolean touchDown(float x, float y, int pointer, int button)
	{
		touchPos.x = x;
		touchPos.y = y;

		return false;
	}

	@Override
	public boolean keyTyped(char character)
	{
		return false;
	}

	@Override
	public boolean keyDown(int keycode)
	{
		// BACK needs two presses to quit: the first shows the exit popup and a second while it is
		// shown exits; RETURN in ClickableHandler hides it again.
		if (keycode == Keys.BACK)
		{
			if (azorusiv.isShowingExitPopup)
				Gdx.app.exit();
			else
			{
				azorusiv.isShowingExitPopup = true;
			}
		}
		return false;
	}

	@Override
	public boolean keyUp(int keycode)
	{
		// This does the same skip as the arrow's heldTime > 1.1 path in ClickableHandler, and it is
		// likewise refused during a choice.
		if (keycode == Keys.MENU || keycode == Keys.SEARCH)
		{
			// Acting on release gives one skip per press however long the key is held.
			if (azorusiv.currentGameMode == AzorusIVGdxGame.STORY)
			{
				if (azorusiv.textInterpreter.isMakingAChoice == false)
				{
					if (azorusiv.guiViews.storyText_startedAnimating)
						if (!azorusiv.guiViews.storyText_finishedAnimating)
							azorusiv.guiViews.storyText_finishAnimating();

					Gdx.app.log("now_we_are", "skipping");
					
					azorusiv.textInterpreter.isFastForwarding = true;
					
					while ((azorusiv.textInterpreter.nextLine()))
					{
						
					}
					
					azorusiv.textInterpreter.isFastForwarding = false;
				}
			}
		}
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer)
	{
		// Drag coordinates are unprojected through the game camera before the sliders see them,
		// reusing screenVec rather than allocating per event.
		if (azorusiv.whatScreenAmIOnNow == AzorusIVGdxGame.OPTIONS_SCREEN)
		{
			azorusiv.camera.unproject(screenVec.set(screenX, screenY, 0));
			azorusiv.guiViews.updateSliders(screenVec.x, screenVec.y);
		}
		return false;
	}
	
	@Override
	public boolean mouseMoved(int screenX, int screenY)
	{
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY)
	{
		return false;
	}
	
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button)
	{
		// On the options screen a lift ends the slider drag; in STOCKS mode on the game screen it
		// sets last_touch_down_restart and has_lifted back to their initial true.
		if (azorusiv.whatScreenAmIOnNow == AzorusIVGdxGame.OPTIONS_SCREEN)
		{
			azorusiv.guiViews.updateSlidersDone();
		}
		else if (azorusiv.whatScreenAmIOnNow == AzorusIVGdxGame.GAME_SCREEN)
		{
			if (azorusiv.currentGameMode == AzorusIVGdxGame.STOCKS)
			{
				last_touch_down_restart = true;
				has_lifted = true;
			}
		}
		
		return false;
	}
}
