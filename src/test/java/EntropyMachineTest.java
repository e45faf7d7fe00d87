import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;

public class EntropyMachineTest {

  Entropy_Machine___v1_4 sketch;

  @Before
  public void setUp() {
    sketch = new Entropy_Machine___v1_4();
    sketch.setup();
  }

  // one cycle: fft() keeps an entry per full window of the latest pass only, movement() swaps the
  // first halves of the loudest and the quietest chunk in the sample's own buffer
  @Test
  public void cycleSwapsLoudestAndQuietestChunk() {
    float[] before = sketch.tune.getChannel(1).clone();
    sketch.fft();
    sketch.fft();
    sketch.processing();
    sketch.movement();
    for (ArrayList accum : sketch.accums) assertEquals(before.length / 1024, accum.size());
    int big = sketch.bigChunkPos * 2 * sketch.sampChunkSize;
    int small = sketch.smallChunkPos * 2 * sketch.sampChunkSize;
    assertNotEquals(big, small);
    float[] expected = before.clone();
    System.arraycopy(before, small, expected, big, sketch.sampChunkSize);
    System.arraycopy(before, big, expected, small, sketch.sampChunkSize);
    assertArrayEquals(expected, sketch.tune.getChannel(1), 0f);
  }

  // chunk 0 is loud in the low band, chunk 1 in the high band: the multipliers pick the loudest
  @Test
  public void bandMultipliersDecideTheLoudestChunk() {
    float[][] bands = { { 10, 1 }, { 0, 0 }, { 0, 0 }, { 0, 0 }, { 1, 5 } };
    for (int band = 0; band < 5; band++) {
      for (float value : bands[band]) sketch.accums[band].add(value);
    }
    sketch.NumberOfChunks = 2;
    sketch.processing();
    assertEquals(0, sketch.bigChunkPos);
    assertEquals(1, sketch.smallChunkPos);
    sketch.HighMult = 20;
    sketch.processing();
    assertEquals(1, sketch.bigChunkPos);
    assertEquals(0, sketch.smallChunkPos);
  }

  // more chunks than history entries: every total is 0
  @Test
  public void tooManyChunksKeepTheLoudestAndMakeChunkZeroTheQuietest() {
    sketch.fft();
    sketch.NumberOfChunks = 200;
    sketch.bigChunkPos = 3;
    sketch.smallChunkPos = 5;
    sketch.processing();
    assertEquals(3, sketch.bigChunkPos);
    assertEquals(0, sketch.smallChunkPos);
  }
}
