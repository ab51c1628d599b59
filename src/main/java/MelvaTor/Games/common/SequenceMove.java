package MelvaTor.Games.common;

/**
 * A move that a Sequence runs: run() goes forward from status 0 and back from status 3.
 */
public interface SequenceMove
{
	public void run();
	public boolean reset();
	public int getStatus();
	public void setAnimate(boolean animate);
}
