/*
 * Joins a player manager to a window component: every window-related call, from split layout and
 * paging to toolbar, PTZ and cell management, is forwarded unchanged to the wrapped
 * IWindowComponent. The same object is registered as that component's window listener, so the
 * component reports its events back here. The wrapped component is set once in the constructor and
 * used by all other methods, so it must be supplied before any other call. Only the
 * page-change-end notification is handled locally, and it does nothing.
 */
package com.mm.pc.component;

import com.mm.pc.playerManager.PlayerManager;
import com.mm.uc.IWindow;
import com.mm.uc.IWindowComponent;
import com.mm.uc.IWindowListener;

/**
 * 关联 Player 和 Window，使之通信
 */
public class PlayerComponent extends PlayerManager implements IWindowComponent {


    /**
     * Stores the given component in the field inherited from PlayerManager, then registers this
     * object as its window listener; a null argument fails with a NullPointerException at the
     * registration call.
     */
    public PlayerComponent(IWindowComponent windowComponent) {
        winComponent = windowComponent;
        winComponent.setWindowListener(this);
    }

    @Override
    public int getSplitNumber() {
        return winComponent.getSplitNumber();
    }

    @Override
    public void init(int maxWinCount, int defaultWinCount, int splitIndex) {
        winComponent.init(maxWinCount, defaultWinCount, splitIndex);
    }

    /**
     * Passes the listener straight to the wrapped component; whether it replaces the one
     * registered by the constructor is decided by that component, not here.
     */
    @Override
    public void setWindowListener(IWindowListener lis) {
        winComponent.setWindowListener(lis);
    }

    @Override
    public IWindow getWindow(int nWinIndex) {
        return winComponent.getWindow(nWinIndex);
    }

    @Override
    public int getSelectedWindowIndex() {
        return winComponent.getSelectedWindowIndex();
    }

    /**
     * The boolean result comes straight from the wrapped component, and nCount is not checked in
     * this class.
     */
    @Override
    public boolean setSplitMode(int nCount) {
        return winComponent.setSplitMode(nCount);
    }

    @Override
    public void maximizeWindow(int winIndex) {
        winComponent.maximizeWindow(winIndex);
    }

    @Override
    public void resumeWindow(int winIndex) {
        winComponent.resumeWindow(winIndex);
    }

    @Override
    public void setToolbarText(int winIndex, String txt) {
        winComponent.setToolbarText(winIndex, txt);
    }

    @Override
    public void cleanToolbarText(int winIndex) {
        winComponent.cleanToolbarText(winIndex);
    }

    @Override
    public boolean startToolbarBtnFlash(int winIndex, int nBtnIndex, FlashMode flashMode) {
        return winComponent.startToolbarBtnFlash(winIndex, nBtnIndex, flashMode);
    }

    @Override
    public boolean stopToolbarBtnFlash(int winIndex, int nBtnIndex, FlashMode flashMode) {
        return winComponent.stopToolbarBtnFlash(winIndex, nBtnIndex, flashMode);
    }

    @Override
    public void enablePTZ(int winIndex) {
        winComponent.enablePTZ(winIndex);
    }

    @Override
    public void disablePTZ(int winIndex) {
        winComponent.disablePTZ(winIndex);
    }

    @Override
    public void notifyPlayVideo(int nWinIndex) {
        winComponent.notifyPlayVideo(nWinIndex);
    }

    @Override
    public void notifyStopVideo(int nWinIndex) {
        winComponent.notifyStopVideo(nWinIndex);
    }


    @Override
    public void insertCellWindow(int nWinIndex) {
        winComponent.insertCellWindow(nWinIndex);
    }

    /**
     * Both index and position conversions are done entirely by the wrapped component, so any cell
     * ordering changed by insertCellWindow or removeCellWindow is kept there; this class holds no
     * state besides the wrapped component.
     */
    @Override
    public int getWinPosition(int winIndex) {
        return winComponent.getWinPosition(winIndex);
    }

    @Override
    public int getWinIndex(int position) {
        return winComponent.getWinIndex(position);
    }

    @Override
    public void removeCellWindow(int nIndex) {
        winComponent.removeCellWindow(nIndex);
    }

    @Override
    public void clearCellWindow() {
        winComponent.clearCellWindow();
    }

    @Override
    public boolean setCellSelected(int nWinIndex) {
        return winComponent.setCellSelected(nWinIndex);
    }

    @Override
    public void setFreezeMode(boolean bMode) {
        winComponent.setFreezeMode(bMode);
    }


    @Override
    public boolean isWindowMaximized() {
        return winComponent.isWindowMaximized();
    }

    /**
     * Page state lives only in the wrapped component, and the end-of-page-change notification
     * below is ignored.
     */
    @Override
    public void switchToPage(int page) {
        winComponent.switchToPage( page);
    }

    @Override
    public int getPageCellNumber() {
        return winComponent.getPageCellNumber();
    }

    @Override
    public int getTotalPageCount() {
        return winComponent.getTotalPageCount();
    }

    /**
     * The PTZ direction and window index are passed on as given, with no range check in this
     * class.
     */
    @Override
    public void notifyPTZEvent(int nIndex, Direction dir) {
        winComponent.notifyPTZEvent( nIndex, dir);
    }

    @Override
    public void setToolbarImageVisible(int nWinIndex, int nBtnIndex, boolean bVisiable) {
        winComponent.setToolbarImageVisible(nWinIndex, nBtnIndex, bVisiable);
    }

    @Override
    public void setToolbarImage(String key, int nImageID) {
        winComponent.setToolbarImage(key, nImageID);
    }

    @Override
    public void showToolbarImage(int nWinIndex, int nBtnIndex, String strKey) {
        winComponent.showToolbarImage(nWinIndex, nBtnIndex, strKey);
    }

    // 翻页结束通知，此处不做处理
    @Override
    public void notifyPageChangeEnd() {
    }

}
