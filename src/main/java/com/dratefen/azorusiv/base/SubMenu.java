/*
 * SubMenu holds a list of MenuItems, the enabled and open flags, and the game reference that each
 * MenuItem uses to reach the clickable handler. A new SubMenu starts disabled and closed with an
 * empty item list.
 */
package com.dratefen.azorusiv.base;

import com.dratefen.azorusiv.azorusiv.AzorusIVGdxGame;

import java.util.ArrayList;

public class SubMenu {

    public ArrayList<MenuItem> menuItems = new ArrayList<MenuItem>();
    public boolean isEnabled = false, isOpen = false;
    public AzorusIVGdxGame azorusiv;

    public SubMenu(AzorusIVGdxGame azorusiv) {
        this.azorusiv = azorusiv;
    }

    public void draw() {
        if(isEnabled){
            if(isOpen){
                
            } else {
                
            }
        }
    }
    
    /**
     * Only clears isOpen; isEnabled and the items are unchanged.
     */
    public void close(){
        isOpen = false;
    }

}
