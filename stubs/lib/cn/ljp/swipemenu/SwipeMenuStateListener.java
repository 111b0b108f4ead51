// Stand-in for the SwipeMenuLayout library (cn.ljp.swipemenu).
package cn.ljp.swipemenu;

public interface SwipeMenuStateListener {
    void menuIsOpen(boolean isOpen);
}
