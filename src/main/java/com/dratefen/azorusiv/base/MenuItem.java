/*
 * MenuItem holds an action id and, when visible, forwards it to the game's clickable handler with
 * a held time of 0.
 */
package com.dratefen.azorusiv.base;

public class MenuItem {
    
    public int doID;
    public SubMenu subMenu;
    public boolean isVisible;
    
    public MenuItem(int menuActionID, SubMenu subMenuController){
        this.doID = menuActionID;
        this.subMenu = subMenuController;
    }
    
    public void isClicked(){
        // isVisible starts false, so setVisible(true) is needed before a click has any effect.
        if(isVisible){
            subMenu.azorusiv.clickableHandler.doThis(doID, 0.0f);
        }
    }
    
    public void setVisible(boolean vis){
        this.isVisible = vis;
    }
    
}
