// Stand-in for the controlP5 library's Slider: a vertical slider, max at the top, that writes its
// value into the sketch's field of the same name.
package controlP5;

import java.lang.reflect.Field;

import processing.core.PApplet;

public class Slider {

  PApplet papplet;
  Field field;
  String name;
  float min, max, value;
  int x, y, w, h;
  int tickMarks = 0;
  ControlWindow window; // null while the slider is in the sketch's own window

  Slider(PApplet papplet, String name, float min, float max, float value, int x, int y, int w, int h) {
    this.papplet = papplet;
    this.name = name;
    this.min = min;
    this.max = max;
    this.x = x;
    this.y = y;
    this.w = w;
    this.h = h;
    try {
      field = papplet.getClass().getDeclaredField(name);
      field.setAccessible(true);
    } catch (NoSuchFieldException e) {
      throw new RuntimeException(e);
    }
    setValue(value);
  }

  public void setWindow(ControlWindow window) {
    this.window = window;
  }

  public void setNumberOfTickMarks(int tickMarks) {
    this.tickMarks = tickMarks;
  }

  // keeps the value within min..max and writes it into the sketch's field
  void setValue(float newValue) {
    value = PApplet.constrain(newValue, min, max);
    try {
      if (field.getType() == int.class) field.setInt(papplet, (int) value);
      else field.setFloat(papplet, value);
    } catch (IllegalAccessException e) {
      throw new RuntimeException(e);
    }
  }

  boolean contains(int mx, int my) {
    return mx >= x && mx <= x + w && my >= y && my <= y + h;
  }

  // sets the value from the mouse's height, snapped to the tick marks if there are any
  void setFromMouse(int my) {
    float newValue = PApplet.map(my, y + h, y, min, max);
    if (tickMarks > 1) {
      float step = (max - min) / (tickMarks - 1);
      newValue = min + Math.round((newValue - min) / step) * step;
    }
    setValue(newValue);
  }

  void draw(PApplet window) {
    float top = PApplet.map(value, min, max, y + h, y);
    window.noStroke();
    window.fill(0xff003652);
    window.rect(x, y, w, h);
    window.fill(0xff00b4ea);
    window.rect(x, top, w, y + h - top);
    window.fill(255);
    for (int i = 0; i < tickMarks; i++) {
      window.rect(x + w + 2, PApplet.map(i, 0, tickMarks - 1, y + h, y), 4, 1);
    }
    window.text(field.getType() == int.class ? "" + (int) value : PApplet.nf(value, 0, 2), x, y - 6);
    window.text(name, x, y + h + 16);
  }
}
