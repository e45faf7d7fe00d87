import controlP5.ControlP5;
import controlP5.ControlWindow;
import controlP5.Slider;

import ddf.minim.AudioSample;
import ddf.minim.Minim;
import ddf.minim.analysis.FFT;

import java.util.ArrayList;

import processing.core.PApplet;

public class Entropy_Machine___v1_4 extends PApplet {

ControlP5 controlP5;
Minim minim;
AudioSample tune;
FFT fftLog;

ControlWindow controlWindow;

int myColorBackground = color(0,0,0);

int NumberOfChunks = 8;
int RateOfChange = 1;

int LowMult = 1;
int MidLowMult = 1;
int MidMult = 1;
int MidHighMult = 1;
int HighMult = 1;

float Delay = 11.5f;

ArrayList[] accums = new ArrayList[5];

int bufferSize = 1024;

int numChunks = 8;
int rateOfChange = 1;

int lMult = 0;
int mlMult = 5;
int mMult = 2;
int mhMult = 4;
int hMult = 0;

public void setup() {
  
  controlP5 = new ControlP5(this);
  controlP5.setAutoDraw(false);

  controlWindow = controlP5.addControlWindow("Control Box",100,100,800,400);
  controlWindow.hideCoordinates();
  controlWindow.setBackground(color(40));

  // controlP5 writes each slider's value into the field with the same name, so names must match
  // exactly.
  controlP5.addSlider("NumberOfChunks",1,200,8,20,100,10,200).setWindow(controlWindow);
  controlP5.addSlider("RateOfChange",1,100,1,120,100,10,200).setWindow(controlWindow);

  Slider lowSlider = controlP5.addSlider("LowMult",1,20,1,240,100,10,200);
  lowSlider.setWindow(controlWindow);
  lowSlider.setNumberOfTickMarks(20);
  Slider midLowSlider = controlP5.addSlider("MidLowMult",1,20,1,310,100,10,200);
  midLowSlider.setWindow(controlWindow);
  midLowSlider.setNumberOfTickMarks(20);
  Slider midSlider = controlP5.addSlider("MidMult",1,20,1,380,100,10,200);
  midSlider.setWindow(controlWindow);
  midSlider.setNumberOfTickMarks(20);
  Slider midHighSlider = controlP5.addSlider("MidHighMult",1,20,1,450,100,10,200);
  midHighSlider.setWindow(controlWindow);
  midHighSlider.setNumberOfTickMarks(20);
  Slider highSlider = controlP5.addSlider("HighMult",1,20,1,520,100,10,200);
  highSlider.setWindow(controlWindow);
  highSlider.setNumberOfTickMarks(20);
  Slider delaySlider = controlP5.addSlider("Delay",0,15,11.5f,600,100,10,200);
  delaySlider.setWindow(controlWindow);
  delaySlider.setNumberOfTickMarks(30);

  minim = new Minim(this);

  tune = minim.loadSample( "sample.wav" );

  // create an FFT object with a time-domain buffer of bufferSize samples
  // and a sample rate of 44100 Hz
  fftLog = new FFT( bufferSize, 44100 );

  // setup audio stuff -------------
  fftLog.logAverages( 704 , 1);

  // fft() indexes accums by average number, so there must be a list for every average
  // fftLog.avgSize() reports.
  accums[0] = new ArrayList<Float>();
  accums[1] = new ArrayList<Float>();
  accums[2] = new ArrayList<Float>();
  accums[3] = new ArrayList<Float>();
  accums[4] = new ArrayList<Float>();

}


public void draw() {

  controlP5.draw();

  tune.trigger();

  //Calling important functions
  
  println("NumChunks: " + numChunks + " RateOfChange: " + rateOfChange + " Delay: " + Delay);
  // Blocks the sketch for Delay seconds; 11.5 gives 11500 ms.
  delay(PApplet.parseInt(Delay * 1000));
  rateOfChange = RateOfChange;
  for (int i = 0; i < rateOfChange; i++){
    fft();
    processing();
    movement();
  }

}

public void stop() {

  // always close Minim audio classes when you are finished with them
  tune.close();
  // always stop Minim before exiting
  minim.stop();

  // this calls the stop method that 
  // stops the PApplet
  super.stop();
}

public void fft() {

  // iterate over the samples in the channel, taking exactly
  // bufferSize samples at a time, doing a forward transform
  // and collecting the averages of each frequency band.

  float[] samps1;

  // each pass analyses the sample as it is now, so the previous pass's averages go
  for ( int avg = 0; avg < accums.length; avg++ )
  {
    accums[avg].clear();
  }

  samps1 = tune.getChannel(1);

  // A trailing part shorter than bufferSize is skipped: 100000 samples give 97 transforms.
  for ( int i = 0; i < samps1.length / bufferSize; ++i )
  {
    float[] chunk = new float[bufferSize];

    arrayCopy(samps1, i * bufferSize, chunk, 0, bufferSize);

    // calculate the fft
    fftLog.forward(chunk);

    for ( int avg = 0; avg < fftLog.avgSize(); avg++ )
    {
      accums[avg].add(fftLog.getAvg(avg));
    }
  }
}


int sampChunkSize = 0;
float[] newSample;

// swaps the loudest and the quietest chunk of the sample in place
public void movement(){

  float[] samps;

  samps = tune.getChannel(1);

  int movementChunks = numChunks * 2;

  float[] samps2 = new float[samps.length];

  // With numChunks 8 and 160000 samples, 16 parts of 10000 samples each; any remainder at the end
  // is never moved.
  sampChunkSize = samps2.length / movementChunks;
  
  arraycopy(samps, 0, samps2, 0, samps.length);

  for (int mchunk = 0; mchunk < movementChunks; mchunk ++){

    // Chunk indices from processing() are doubled because movementChunks splits the sample twice
    // as finely, so only the first half of the loudest and quietest chunks is exchanged. Both
    // copies read from the samps2 snapshot, so the second copy still sees the original data, and
    // the branch running once per matching index writes the same result each time.
    if ( mchunk == (bigChunkPos * 2) || mchunk == (smallChunkPos *2) ){

      arraycopy(samps2, smallChunkPos * 2 * sampChunkSize, samps, bigChunkPos * 2 * sampChunkSize, sampChunkSize );

      arraycopy(samps2, bigChunkPos * 2 * sampChunkSize, samps, smallChunkPos * 2 * sampChunkSize, sampChunkSize );
    }

  }

}

int arraySize = 0;
int chunkSize = 0;

float lchunkSum = 0;
float mlchunkSum = 0;
float mchunkSum = 0;
float mhchunkSum = 0;
float hchunkSum = 0;

float chunkTotal = 0;

float[] totalsOfChunks; //array

int bigChunkPos = 0;
int smallChunkPos = 0;

public void processing() {

  // accums hold only the latest fft() pass, so each pass splits the sample's current analysis.
  arraySize = accums[0].size(); //size of an array
  numChunks = NumberOfChunks; //chunks that current array is split into
  totalsOfChunks = new float[numChunks]; //one total per chunk
  // Integer division drops leftover entries: 100 entries in 8 chunks gives chunkSize 12, and the
  // last 4 are never summed. If numChunks exceeds arraySize, chunkSize is 0 and every total is 0.
  chunkSize = arraySize / numChunks; //calculates a fixed chunk size

  for (int sChunk = 0; sChunk < numChunks; sChunk ++){

    lchunkSum = 0;
    mlchunkSum = 0;
    mchunkSum = 0;
    mhchunkSum = 0;
    hchunkSum = 0;
    chunkTotal = 0;

    for (int i = 0 + (chunkSize * sChunk); i < (chunkSize * (sChunk + 1)); i++){
      lchunkSum = lchunkSum + (Float)accums[0].get(i);
      mlchunkSum = mlchunkSum + (Float)accums[1].get(i);
      mchunkSum = mchunkSum + (Float)accums[2].get(i);
      mhchunkSum = mhchunkSum + (Float)accums[3].get(i);
      hchunkSum = hchunkSum + (Float)accums[4].get(i);
    }

    lMult = LowMult;
    mlMult = MidLowMult;
    mMult = MidMult;
    mhMult = MidHighMult;
    hMult = HighMult;

    lchunkSum = lchunkSum * lMult;
    mlchunkSum = mlchunkSum * mlMult;
    mchunkSum = mchunkSum * mMult;
    mhchunkSum = mhchunkSum * mhMult;
    hchunkSum = hchunkSum * hMult;

    chunkTotal = lchunkSum + mlchunkSum + mchunkSum + mhchunkSum + hchunkSum;

    totalsOfChunks[sChunk] = chunkTotal;

  }

  // Totals are never negative, so 0 works as the start for the largest. If all totals are 0,
  // bigChunkPos keeps its previous value.
  float bChunk = 0;
  // Starts far above any real total so the first chunk always becomes the smallest.
  float sChunk = 1e27f;
  
  for (int i = 0; i < numChunks; i++){

    if (totalsOfChunks[i] > bChunk){
      bChunk = totalsOfChunks[i];
      bigChunkPos = i;
    }

    if (totalsOfChunks[i] < sChunk){
      sChunk = totalsOfChunks[i];
      smallChunkPos = i;
    }
  }
}

static public void main(String[] _args) {
    String[] appletArgs = new String[] { "--bgcolor=#FFFFFF", "Entropy_Machine___v1_4" };
    PApplet.main(appletArgs);
  }
}
