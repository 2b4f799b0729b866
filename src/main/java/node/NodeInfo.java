package node;

/**
 * Information on one node.
 */
public interface NodeInfo {
}
