/*
 * Member-less marker type, held by DelegatingController as its render target.
 */
package app.player2;

public interface Handle {
}
