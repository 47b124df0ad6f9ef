/*
 * Joins two service interfaces into one type without adding members.
 */
package unnamed;

public interface ServiceContract extends ServiceContractBase, ServiceContractMarker {
}
