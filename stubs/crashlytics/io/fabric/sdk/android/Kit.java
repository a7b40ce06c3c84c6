// Stand-in for Fabric's Kit (not served by the registry): the base type Fabric.with takes.
package io.fabric.sdk.android;

public abstract class Kit {
}
