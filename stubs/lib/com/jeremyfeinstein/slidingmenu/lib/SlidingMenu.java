// Stand-in for the SlidingMenu library, which no registry serves: the app only declares a field of this type.
package com.jeremyfeinstein.slidingmenu.lib;

public class SlidingMenu {
}
