/*
 * Stand-in for the transfer record of a file-transfer SDK, under the name and package that the
 * tree's app.dispatch4.TransferListener imports; nothing of it is read.
 */
package app.model;

public final class TransferInfo {
    private TransferInfo() {
    }
}
