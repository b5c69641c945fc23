package outro;

/**
 * An outro shown after the last scene of a VirtualVideo. VirtualVideo only checks whether one is
 * set, before it copies a single untouched video instead of encoding it.
 */
public class Outro {
}
