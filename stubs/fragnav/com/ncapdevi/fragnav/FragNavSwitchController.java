// Stand-in for FragNav 2.x (com.ncapdevi.fragnav, refused by the registry): keeps one fragment stack per
// tab in a container, switching tabs by detaching/attaching and pushing/popping within the current tab.
package com.ncapdevi.fragnav;

/** Lets the host switch tabs itself (e.g. select its tab bar) when the controller needs a switch. */
public interface FragNavSwitchController {
    void switchTab(int index, FragNavTransactionOptions transactionOptions);
}
