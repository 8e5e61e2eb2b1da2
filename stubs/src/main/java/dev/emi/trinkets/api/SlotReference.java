// Stand-in for the Trinkets API's SlotReference: the slot's group/name.
package dev.emi.trinkets.api;

public record SlotReference(String slot) {
}
