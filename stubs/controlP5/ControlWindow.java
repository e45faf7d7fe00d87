// Stand-in for the controlP5 library's ControlWindow: a second window with its own thread, that
// draws the sliders moved into it and takes the mouse on them.
package controlP5;

import java.awt.Dimension;
import java.awt.Frame;

import processing.core.PApplet;

public class ControlWindow extends PApplet {

  ControlP5 controlP5;
  int background = 0;
  boolean showCoordinates = true;
  Slider active; // the slider the mouse was pressed on

  ControlWindow(ControlP5 controlP5, String name, int x, int y, int w, int h) {
    this.controlP5 = controlP5;
    setPreferredSize(new Dimension(w, h));
    frame = new Frame(name);
    frame.add(this);
    frame.pack();
    frame.setLocation(x, y);
    init();
    frame.setVisible(true);
  }

  public void setup() {
    textSize(9);
  }

  public void draw() {
    background(background);
    controlP5.draw(this, this);
    if (showCoordinates) text(mouseX + ", " + mouseY, mouseX, mouseY);
  }

  public void mousePressed() {
    for (Slider slider : controlP5.sliders) {
      if (slider.window == this && slider.contains(mouseX, mouseY)) active = slider;
    }
    mouseDragged();
  }

  public void mouseDragged() {
    if (active != null) active.setFromMouse(mouseY);
  }

  public void mouseReleased() {
    active = null;
  }

  public void setBackground(int color) {
    background = color;
  }

  public void hideCoordinates() {
    showCoordinates = false;
  }
}
