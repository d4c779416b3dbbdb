/*
 * Commands give an int code, build requests and process replies.
 */
package elmeria;

public interface VWCommand
{
    public int getCommand();
    public VWRC buildRequest(VWBaseMessage baseMessage);
    public VWRC processReply(VWBaseMessage baseMessage);
}
