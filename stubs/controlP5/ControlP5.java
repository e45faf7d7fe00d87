// Stand-in for the controlP5 library: makes a sketch's sliders and control windows and draws the
// sliders that stay in the sketch's own window.
package controlP5;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import processing.core.PApplet;

public class ControlP5 {

  PApplet papplet;
  // read by the control windows' own threads while the sketch adds to it
  List<Slider> sliders = new CopyOnWriteArrayList<Slider>();

  public ControlP5(PApplet papplet) {
    this.papplet = papplet;
    setAutoDraw(true);
  }

  // with auto draw the sliders are drawn after each of the sketch's draw(); without it the sketch
  // calls draw() itself
  public void setAutoDraw(boolean autoDraw) {
    if (autoDraw) papplet.registerMethod("draw", this);
    else papplet.unregisterMethod("draw", this);
  }

  // draws the sliders still in the sketch's own window
  public void draw() {
    draw(papplet, null);
  }

  void draw(PApplet window, ControlWindow controlWindow) {
    for (Slider slider : sliders) {
      if (slider.window == controlWindow) slider.draw(window);
    }
  }

  public ControlWindow addControlWindow(String name, int x, int y, int w, int h) {
    return new ControlWindow(this, name, x, y, w, h);
  }

  public Slider addSlider(String name, float min, float max, float value, int x, int y, int w, int h) {
    Slider slider = new Slider(papplet, name, min, max, value, x, y, w, h);
    sliders.add(slider);
    return slider;
  }
}
