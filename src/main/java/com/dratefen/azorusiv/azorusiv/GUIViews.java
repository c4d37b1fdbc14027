/*
 * Keeps the UI state of the story screen: menu item visibility, save and load slot flags, the
 * option sliders, and the story text as it is typed out one character at a time.
 * storyText_animateText wraps new text with addCarriageReturns and resets mIndex. update(dt) is
 * then called each frame, counting down delayTimer and revealing one more character each time
 * until storyText_finishAnimating shows all of it. Line width comes from textSizeControl through
 * getSpotSize, and the delay per character comes from the dialogue or thought speed through
 * convertSpeedToDelay.
 */
package com.dratefen.azorusiv.azorusiv;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.dratefen.azorusiv.base.LoadedTexture;
import com.dratefen.azorusiv.base.MySlider;
import com.dratefen.azorusiv.base.SubMenu;

import java.util.ArrayList;

public class GUIViews {

  // CONSTANTS/////////////////////////////////////////////////////////////////
  public static int NONE = 1;
  /**
   * Ids for clickedBaseMenu, which starts at NONE; they are distinct but not in declaration order,
   * since TALK is 3 and GO_OUT is 4.
   */
  public static int STOCKS = 2;
  public static int GO_OUT = 4;
  public static int TALK = 3;

  // VARIABLES/////////////////////////////////////////////////////////////////
  public AzorusIVGdxGame azorusiv;

  public ArrayList<LoadedTexture> drawableTextures;

  public boolean creditsLayout_Visibility;
  public boolean gameStoryStockUpdateLayout_Visibility;
  public boolean storyImageView_Visibility;

  public boolean arrowSFXCheckboxIsChecked;
  public boolean vibrationCheckboxIsChecked;
  public boolean btnSaveSlot1_Enabled, btnSaveSlot2_Enabled, btnSaveSlot3_Enabled;
  public boolean btnLoadSlot1_Enabled, btnLoadSlot2_Enabled, btnLoadSlot3_Enabled;
  public boolean miArrowVisible, miChoice1Visible, miChoice2Visible, miStocksVisible,
      talkMIVisible, goOutMIVisible, miNextDayVisible, miGoBackVisible;


  // The text size that will be used by the app, based on text size slider
  public int textSizeControl;


  // MY SLIDERS
  public MySlider bgmSlider, sfxSlider, textSizeSlider, dialogueSpeedSlider, thoughtSpeedSlider;






  // When the user initiates base talking & doing things, it's the base menu, stored here
  public int clickedBaseMenu = NONE;



  // Appended to the partially drawn text while animating char by char
  final String ZERO_WIDTH_SPACE = "\u200b";


  // Change these to adjust the text speed of char by char draw

  public int storyText_dialogueSpeed = 4; // 0 is slowest, 8+ is instant
  public int storyText_thoughtSpeed = 8; // 0 is slowest, 8+ is instant

  /**
   * Milliseconds chosen by the last convertSpeedToDelay call, which overwrites it each time;
   * setCharacterDelay also sets it.
   */
  public int mDelay = 30;

  /**
   * Seconds left before the next character is revealed; update subtracts the frame time from it.
   */
  public float delayTimer = 0f;


  // STORY TEXT:      ///////////////////////////////////////////////////////////////////

  public String storyText_mText;
  /**
   * The revealed part of storyText_mText, with a zero-width space appended while animating.
   */
  public String storyText_displayText;
  /**
   * In nvl mode each piece passed to setText or setTextInstant is kept here and all pieces are
   * rejoined on each call; outside nvl mode it is cleared.
   */
  public ArrayList<String> storyText_originalTextLines;
  public String stockUpdateChange;
  public boolean storyText_startedAnimating;
  public boolean storyText_finishedAnimating;
  public boolean storyText_isThinking;
  public String endingsText;
  public String miChoice1;
  public String miChoice2;
  public String stockUpdate1;
  public String stockUpdateTotal;
  public String storyPersonSpeakingText;
  public String baseText;
  public String saveSlot1Text, saveSlot2Text, saveSlot3Text, saveSlot4Text;
  public String loadSlot1Text, loadSlot2Text, loadSlot3Text;

  /**
   * Count of characters of storyText_mText to reveal on the next tick; animateText resets it to 1.
   */
  public int mIndex = 0;

  public SubMenu subMenuTalk;
  public SubMenu subMenuGoOut;

  public LoadedTexture baseImage;




  /**
   * The value passed after the two textures is the BGM or SFX max volume for the sound sliders, 4
   * for text size (the cases getSpotSize handles) and 8 for the speeds (where 8 or more means no
   * delay).
   */
  public GUIViews(AzorusIVGdxGame g) {
    azorusiv = g;

    drawableTextures = new ArrayList<LoadedTexture>();

    storyPersonSpeakingText = "";

    subMenuTalk = new SubMenu(azorusiv);
    subMenuGoOut = new SubMenu(azorusiv);

    storyText_mText = "";

    storyText_displayText = "";

    storyText_originalTextLines = new ArrayList<String>();

    miChoice1 = "";
    miChoice2 = "";

    stockUpdate1 = "";
    stockUpdateTotal = "";
    stockUpdateChange = "";

    baseText = "";

    saveSlot1Text = "";
    saveSlot2Text = "";
    saveSlot3Text = "";
    saveSlot4Text = "";

    loadSlot1Text = "";
    loadSlot2Text = "";
    loadSlot3Text = "";



    bgmSlider = new MySlider(MySlider.BGM_SLIDER, azorusiv, 42, 644, 644, 24, 375, 27,
        azorusiv.assets.default_slider_knob, azorusiv.assets.default_slider,
        azorusiv.assetsSound.maxVolumeBGM, 0, 1);

    sfxSlider = new MySlider(MySlider.SFX_SLIDER, azorusiv, 42, 566, 566, 24, 375, 27,
        azorusiv.assets.default_slider_knob, azorusiv.assets.default_slider,
        azorusiv.assetsSound.maxVolumeSFX, 0, 1);

    textSizeSlider = new MySlider(MySlider.TEXT_SIZE_SLIDER, azorusiv, 42, 460, 460, 24, 375, 27,
        azorusiv.assets.default_slider_knob, azorusiv.assets.default_slider, 4, 0, 1);

    dialogueSpeedSlider = new MySlider(MySlider.DIALOGUE_SPEED_SLIDER, azorusiv, 42, 380, 380, 24, 375, 27,
        azorusiv.assets.default_slider_knob, azorusiv.assets.default_slider, 8, 0, 1);

    thoughtSpeedSlider = new MySlider(MySlider.THOUGHT_SPEED_SLIDER, azorusiv, 42, 299, 299, 24, 375, 27,
        azorusiv.assets.default_slider_knob, azorusiv.assets.default_slider, 8, 0, 1);

    
    
    
    // Make sliders invisible initially.
    bgmSlider.setVisible(false);
    sfxSlider.setVisible(false);
    textSizeSlider.setVisible(false);
    dialogueSpeedSlider.setVisible(false);
    thoughtSpeedSlider.setVisible(false);
  }


  /**
   * Copies the stored option values into the sliders, so call it after those values change.
   */
  public void setOptions() {
    bgmSlider.setDirectly(azorusiv.assetsSound.curVolumeBGM);
    sfxSlider.setDirectly(azorusiv.assetsSound.curVolumeSFX);
    textSizeSlider.setDirectly(azorusiv.guiViews.textSizeControl);
    dialogueSpeedSlider.setDirectly(azorusiv.guiViews.storyText_dialogueSpeed);
    thoughtSpeedSlider.setDirectly(azorusiv.guiViews.storyText_thoughtSpeed);
  }


  /**
   * setOptions must run last so the sliders show the reset values.
   */
  public void setOptionsDefault() {
    azorusiv.assetsSound.curVolumeSFX = 85;
    azorusiv.assetsSound.curVolumeBGM = 70;
    azorusiv.guiViews.arrowSFXCheckboxIsChecked = false;
    vibrationCheckboxIsChecked = true;
    textSizeControl = 2;
    storyText_dialogueSpeed = 5;
    storyText_thoughtSpeed = 8;

    setOptions();
  }





  /**
   * Offers the touch to each slider in turn and stops at the first that reports a hit, so one
   * touch moves at most one slider.
   */
  public void updateSliders(float xRAW, float yRAW) {
    boolean found = false;
    if (!found)
      if (azorusiv.guiViews.bgmSlider.checkTouch(true, xRAW, yRAW))
        found = true;
    if (!found)
      if (azorusiv.guiViews.sfxSlider.checkTouch(true, xRAW, yRAW))
        found = true;
    if (!found)
      if (azorusiv.guiViews.textSizeSlider.checkTouch(true, xRAW, yRAW))
        found = true;
    if (!found)
      if (azorusiv.guiViews.dialogueSpeedSlider.checkTouch(true, xRAW, yRAW))
        found = true;
    if (!found)
      if (azorusiv.guiViews.thoughtSpeedSlider.checkTouch(true, xRAW, yRAW))
        found = true;
  }

  /**
   * Same order and early stop as updateSliders, for the release of a touch.
   */
  public void updateSlidersDone() {
    boolean found = false;
    if (!found)
      if (azorusiv.guiViews.bgmSlider.checkTouchDone())
        found = true;
    if (!found)
      if (azorusiv.guiViews.sfxSlider.checkTouchDone())
        found = true;
    if (!found)
      if (azorusiv.guiViews.textSizeSlider.checkTouchDone())
        found = true;
    if (!found)
      if (azorusiv.guiViews.dialogueSpeedSlider.checkTouchDone())
        found = true;
    if (!found)
      if (azorusiv.guiViews.thoughtSpeedSlider.checkTouchDone())
        found = true;
  }



  public void loadGame() {}

  public void loadOptions() {}

  public void loadData() {}

  public void update(float dt) {

    // Once finished, nothing runs until storyText_animateText clears the flag.
    if (storyText_finishedAnimating) {
      return;
    }

    delayTimer -= dt;
    // The timer is set to 0 rather than keeping the overshoot, so at most one character is
    // revealed per call.
    if (delayTimer < 0) {
      delayTimer = 0;


      // Use mIndex to check if current char and next char = space. if yes, then skip them &
      // increment mIndex
      for (int i = mIndex; i + 1 < storyText_mText.length(); i++) {
        // Skips a run of spaces to its last space: for "a   b" with mIndex 1, the loop moves
        // mIndex to 2, then 3, and stops because index 4 is 'b', so "a  " is shown next.
        if (storyText_mText.charAt(i) == ' ' && storyText_mText.charAt(i + 1) == ' ') {
          mIndex = i + 1;
        } else {
          break;
        }
      }

      // Reveal the text up to mIndex
      if (mIndex <= storyText_mText.length()) {
        // mIndex may equal the length, which reveals the full text once; mIndex then becomes
        // length + 1 and the next tick goes to storyText_finishAnimating.
        storyText_displayText =
            storyText_mText.subSequence(0, mIndex) + ZERO_WIDTH_SPACE;
        mIndex++;
        if (!storyText_isThinking) {
          // The delay in milliseconds is turned into seconds: dialogue speed 4 gives 23 ms, so
          // 0.023 s.
          delayTimer = convertSpeedToDelay(storyText_dialogueSpeed) / 1000f;
        } else {
          delayTimer = convertSpeedToDelay(storyText_thoughtSpeed) / 1000f;
        }
      } else {
        storyText_finishAnimating();
      }
    }
  }


  // Converts ` to line breaks and wraps the text at spaces so each line fits the spot size
  public String addCarriageReturns(String origString) {
    int index = 0;

    char[] input = origString.toCharArray();

    // convert carriage ` to carriage return
    for (int i = 0; i < input.length; i++) {
      if (input[i] == '`') {
        input[i] = '\n';
      }
    }

    // spotSize is the number of characters allowed on a line.
    int spotSize = getSpotSize();


    // Cap the line width
    if (spotSize > 42) {
      spotSize = 42;
    }

    Gdx.app.log("addCarriageReturns()", "getSpotSize() " + spotSize);

    int lastBreak = 0;
    // Each line limit is spotSize past the last break, and the scan moves back from it to a space
    // or newline.
    index = spotSize;
    while (input.length > index) {

      // find next space backward, but not past the previous break
      while (input[index] != ' ' && index > lastBreak && input[index] != '\n') {
        index--;
      }

      // A manual break inside the window starts a new line, and the next limit is measured from it.
      if (input[index] == '\n' && index > lastBreak) {
        lastBreak = index;
        index += spotSize;
        continue;
      }

      // No space between the last break and the limit means a word longer than a line, so wrapping
      // stops and the rest stays on one line.
      if (index <= lastBreak) {
        break;
      }

      // The space is replaced, not added to, so the string keeps the same length.
      input[index] = '\n';
      lastBreak = index;
      index += spotSize;
    }

    return new String(input);
  }

  /**
   * Characters per line are floor(250 / (size + k)), where k shrinks as the size grows: 0 gives
   * 41, 1 and 2 give 35, 3 and 4 give 33; any other value uses k = 6, so 5 gives 22.
   */
  public int getSpotSize() {
    if (azorusiv.guiViews.textSizeControl == 0) {
      return MathUtils
          .floor(250f / (azorusiv.guiViews.textSizeControl + 6f));
    } else if (azorusiv.guiViews.textSizeControl == 1) {
      return MathUtils
          .floor(250f / (azorusiv.guiViews.textSizeControl + 6f));
    } else if (azorusiv.guiViews.textSizeControl == 2) {
      return MathUtils
          .floor(250f / (azorusiv.guiViews.textSizeControl + 5f));
    } else if (azorusiv.guiViews.textSizeControl == 3) {
      return MathUtils
          .floor(250f / (azorusiv.guiViews.textSizeControl + 4.5f));
    } else if (azorusiv.guiViews.textSizeControl == 4) {
      return MathUtils
          .floor(250f / (azorusiv.guiViews.textSizeControl + 3.5f));
    }

    return MathUtils
        .floor(250f / (azorusiv.guiViews.textSizeControl + 6f));
  }


  public void storyText_animateText(String text) {

    // In nvl mode, add text, but keep old already added text
    if (azorusiv.textInterpreter.nvlMode) {
      // Each piece is wrapped on its own, so its line widths count from its start and not from the
      // end of the earlier text.
      storyText_mText += addCarriageReturns(text);

      storyText_displayText = "";
      // Since displayText is cleared and mIndex is back at 1, the reveal starts again from the
      // first character of the whole accumulated text.
      mIndex = 1;
      storyText_finishedAnimating = false;
      storyText_startedAnimating = true;
    } else {
      storyText_originalTextLines.clear();
      storyText_mText = addCarriageReturns(text);
      storyText_displayText = "";
      mIndex = 1;
      storyText_finishedAnimating = false;
      storyText_startedAnimating = true;

      // Blanks the display and clears the stored lines before the first tick.
      storyText_setText("");
    }
  }

  // Jump to the end of the animation and show the whole text
  public void storyText_finishAnimating() {
    // The flag set below is what stops update; mIndex is moved to the end to match it.
    mIndex = storyText_mText.length();
    storyText_setTextNoCarriage(storyText_mText);
    storyText_finishedAnimating = true;
    storyText_startedAnimating = false;
  }

  // Add carriage return when setting text
  public void storyText_setText(String text) {
    if (azorusiv.textInterpreter.nvlMode) {
      // Unlike setTextInstant, the joined text is wrapped as one string, so earlier pieces may
      // wrap differently than when they were first shown.
      storyText_originalTextLines.add(text);

      StringBuilder builder = new StringBuilder();
      for (String textLine : storyText_originalTextLines) {
        builder.append(textLine);
      }

      this.storyText_displayText = addCarriageReturns(builder.toString());
    } else {
      storyText_originalTextLines.clear();
      if (text.equals("")) {
        storyText_displayText = "";
      } else {
        this.storyText_displayText = addCarriageReturns(text);
      }
    }
  }


  // add carriage return and set the text, then make mIndex = end so that animation doesn't play
  public void storyText_setTextInstant(String text) {

    if (azorusiv.textInterpreter.nvlMode) {
      storyText_originalTextLines.add(text);

      StringBuilder builder = new StringBuilder();
      for (String textLine : storyText_originalTextLines) {
        // Here each piece is wrapped separately before joining, not after.
        builder.append(addCarriageReturns(textLine));
      }

      this.storyText_displayText = builder.toString();
      storyText_mText = builder.toString();
      // Finishing sets the display to storyText_mText, which equals the text built above.
      storyText_finishAnimating();
    } else {
      storyText_originalTextLines.clear();
      if (text.equals("")) {
        storyText_displayText = "";
        storyText_mText = "";
        storyText_finishAnimating();
      } else {
        storyText_displayText = addCarriageReturns(text);
        storyText_mText = addCarriageReturns(text);

        storyText_finishAnimating();
      }
    }
  }

  // Set text without carriage return
  public void storyText_setTextNoCarriage(String message) {
    this.storyText_displayText = message;
  }

  public void setCharacterDelay(int mdelay) {
    mDelay = mdelay;
  }

  /**
   * Speeds 8 and up give 0 ms; from speed 7 (8 ms) each step down adds 5 ms, to 43 ms at speed 0.
   * A negative speed matches no case, so the previous mDelay is returned. The result is also
   * stored in mDelay.
   */
  public int convertSpeedToDelay(int speed) {

    if (speed >= 8) {
      mDelay = 0;
    } else if (speed == 7) {
      mDelay = 8;
    } else if (speed == 6) {
      mDelay = 13;
    } else if (speed == 5) {
      mDelay = 18;
    } else if (speed == 4) {
      mDelay = 23;
    } else if (speed == 3) {
      mDelay = 28;
    } else if (speed == 2) {
      mDelay = 33;
    } else if (speed == 1) {
      mDelay = 38;
    } else if (speed == 0) {
      mDelay = 43;
    }

    return mDelay;
  }

  public void setMenuItems(CharSequence screenName) {
    if (screenName == "Game") {
      if (azorusiv.currentGameMode == AzorusIVGdxGame.INITIAL) {
        miArrowVisible = false;
        miChoice1Visible = false;
        miChoice2Visible = false;
        miStocksVisible = false;
        talkMIVisible = false;
        goOutMIVisible = false;
        miNextDayVisible = false;
        miGoBackVisible = false;

      } else if (azorusiv.currentGameMode == AzorusIVGdxGame.STORY) {
        // While a choice is pending, the two choice items replace the advance arrow.
        if (azorusiv.textInterpreter.isMakingAChoice) {
          miArrowVisible = false;
          miChoice1Visible = true;
          miChoice2Visible = true;
        } else {
          miArrowVisible = true;
          miChoice1Visible = false;
          miChoice2Visible = false;
        }

        miStocksVisible = false;
        talkMIVisible = false;
        goOutMIVisible = false;
        miNextDayVisible = false;
        miGoBackVisible = false;

      } else if (azorusiv.currentGameMode == AzorusIVGdxGame.BASE) {

        // In base mode the stocks, talk, go out and next day flags are not touched and keep their
        // earlier values.
        miArrowVisible = false;
        miChoice1Visible = false;
        miChoice2Visible = false;
        miGoBackVisible = false;

      } else if (azorusiv.currentGameMode == AzorusIVGdxGame.STOCKS) {

        miArrowVisible = false;
        miChoice1Visible = false;
        miChoice2Visible = false;
        miStocksVisible = false;
        talkMIVisible = false;
        goOutMIVisible = false;
        miNextDayVisible = false;
        miGoBackVisible = true;

      }


    } else if (screenName == "Data") {
      // The choice flags are left as they were on the Data and Options screens.
      miArrowVisible = false;
      miStocksVisible = false;
      talkMIVisible = false;
      goOutMIVisible = false;
      miNextDayVisible = false;
      miGoBackVisible = false;
    } else if (screenName == "Options") {
      miArrowVisible = false;
      miStocksVisible = false;
      talkMIVisible = false;
      goOutMIVisible = false;
      miNextDayVisible = false;
      miGoBackVisible = false;
    }
  }
}
