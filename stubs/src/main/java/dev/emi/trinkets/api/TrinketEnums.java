// Stand-in for the Trinkets API's TrinketEnums.
package dev.emi.trinkets.api;

public class TrinketEnums {
    public enum DropRule {
        DEFAULT
    }
}
