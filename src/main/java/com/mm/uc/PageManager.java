/*
 * Keeps the mapping between window indices and grid positions for a paged cell grid, where each
 * page holds mRealPageCellNumber positions and position p belongs to page p / mRealPageCellNumber.
 * Pages live in mPageData, keyed 0, 1, 2 and so on, and each is an inner PageData map from window
 * index to CellWindowData; lookups by window index scan every page, while lookups by position go
 * straight to one page. Swipe directions drive doPrePageTask and doNexPageTask, which move
 * mCurrentPage, or in maximized mode step the selected window one position, then bind cells to the
 * PlayWindow parent's slots and fire its events. initPageManager must run first, because the cell
 * count starts at 0 and every position calculation divides by it.
 */
package com.mm.uc;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PageManager {

    /**
     * resetAllData rebuilds the pages only while this is 0, the value the constructor sets.
     */
    int mMode;
    /**
     * Positions per page, set by initPageManager; every position-to-page and position-to-slot
     * calculation divides by it.
     */
    int mRealPageCellNumber;
    /**
     * Page left by the last page move, passed to onPageChange as the previous page.
     */
    int mPrePage;
    int mCurrentPage;
    /**
     * Counts pages created through getPageData since the last clear, so while page keys are
     * contiguous it equals mPageData.size() and names the next unused page index, which
     * addCellData uses for overflow.
     */
    int mTotalPageNumber;
    int mSelectWinIndex;
    /**
     * When true a single cell fills the view, so a page is one position and getCurPage returns the
     * selected window's position.
     */
    boolean mMaxCell;
    /**
     * While true, onEventDicection ignores every swipe.
     */
    boolean mFreezeMode;
    PlayWindow mParent;
    /**
     * getPageData keeps the keys contiguous from 0, which getValidPageNumber relies on when it
     * looks pages up counting down from size() - 1.
     */
    Map<Integer, PageData> mPageData;
    /**
     * Set by the private notifyPageChange to a page that should go; -1 means none.
     */
    int mRemovePage;

    public PageManager() {
        mMode = 0;
        mRealPageCellNumber = 0;
        mPrePage = 0;
        mCurrentPage = 0;
        mTotalPageNumber = 1;
        mSelectWinIndex = 0;
        mMaxCell = false;
        mFreezeMode = false;
        mPageData = new HashMap<Integer, PageData>();
        mRemovePage = -1;
    }

    /**
     * Returns the highest page index holding at least one non-empty cell, or 0 when no page is in
     * use; e.g. pages 0..3 with only page 1 in use gives 1.
     */
    public int getValidPageNumber() {
        int nPageCount = mPageData.size() - 1;
        for (int index = nPageCount; index >= 0; --index) {
            PageData data = mPageData.get(index);
            if (!data.isDataEmpty()) {
                return index;
            }
        }
        return 0;
    }

    /**
     * Returns the last index paging may reach, not a count: the last used page in normal mode; in
     * maximized mode either the last used window index (at least the selection) or the last
     * position, e.g. 4 cells per page with page 1 in use gives 8 - 1 = 7.
     */
    public int getTotolPageNumber() {
        if (!mMaxCell) {
            return this.getValidPageNumber();
        }
        if (mParent.getPolicy().isPageCountWithLastUse()) {
            return this.getLastCellWinIndex();
        }
        return this.getAllCellNumber() - 1;
    }

    /**
     * Searches every page for the window index; when it is missing, addCellData stores an empty
     * cell for it and the search repeats, so any value returned is non-null and held by a page.
     */
    public CellWindowData getCellData(int winIndex) {
        Iterator<Map.Entry<Integer, PageData>> iterator = mPageData
                .entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, PageData> it = iterator.next();
            PageData data = it.getValue();
            Map<Integer, CellWindowData> dataList = data.getAllCellData();
            if (dataList.get(winIndex) != null) {
                return dataList.get(winIndex);
            }
        }
        addCellData(winIndex, false);
        return this.getCellData(winIndex);
    }

    /**
     * Returns -1 when no page holds the window index; unlike getCellData it creates nothing.
     */
    public int getPageIndexByWinIndex(int winIndex) {
        Iterator<Map.Entry<Integer, PageData>> iterator = mPageData
                .entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, PageData> it = iterator.next();
            PageData data = it.getValue();
            Map<Integer, CellWindowData> dataList = data.getAllCellData();
            if (dataList.get(winIndex) != null) {
                return it.getKey();
            }
        }
        return -1;
    }

    /**
     * In normal mode returns the window at the page's first position (page 2 with 4 cells looks up
     * position 8); in maximized mode each page is one cell, so the selected window is returned.
     */
    public int getPageFirstWinIndex(int pageIndex) {
        if (!mMaxCell) {
            PageData data = mPageData.get(pageIndex);
            int startPostion = pageIndex * mRealPageCellNumber;
            return data.getWinIndexByPosition(startPostion);
        }
        return mSelectWinIndex;
    }

    /**
     * Positions up to the end of the last used page, e.g. last used page 2 with 4 cells per page
     * gives 3 * 4 = 12.
     */
    public int getAllCellNumber() {
        return (getValidPageNumber() + 1) * mRealPageCellNumber;
    }

    /**
     * Only page pos / mRealPageCellNumber is searched, e.g. position 9 with 4 cells is looked for
     * in page 2 alone; -1 when that page does not exist or holds nothing at pos.
     */
    public int getWinIndexByPositon(int pos) {
        int pageIndex = pos / mRealPageCellNumber;
        PageData data = mPageData.get(pageIndex);
        if (data == null) {
            return -1;
        }
        return data.getWinIndexByPosition(pos);
    }

    /**
     * -1 means no page holds the window index; isCellExist and addCellData use it as the not-found
     * test.
     */
    public int getPostionByWinIndex(int winIndex) {
        Iterator<Map.Entry<Integer, PageData>> iterator = mPageData
                .entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, PageData> it = iterator.next();
            PageData data = it.getValue();
            Map<Integer, CellWindowData> dataList = data.getAllCellData();
            if (dataList.get(winIndex) != null) {
                return dataList.get(winIndex).getWinPostion();
            }
        }
        return -1;
    }

    /**
     * The parent and page size are stored before resetAllData so the rebuild divides by the new
     * size.
     */
    public void initPageManager(int nPageCellNumber, PlayWindow parent) {
        mParent = parent;
        mRealPageCellNumber = nPageCellNumber;
        resetAllData();
    }

    public void doMaxResumeEvent(boolean max) {
        mMaxCell = max;
    }

    /**
     * Marks the window selected and makes its page current, calling setCellPage only when the page
     * number changes. An unknown index first gets an empty cell from addCellData, then the lookup
     * is repeated. A caller that advances mCurrentPage before this call sees no change and must
     * rebind the slots itself.
     */
    public void setSelectWinIndex(int winIndex) {
        Iterator<Map.Entry<Integer, PageData>> iterator = mPageData
                .entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, PageData> it = iterator.next();
            PageData data = it.getValue();
            Map<Integer, CellWindowData> dataList = data.getAllCellData();
            if (dataList.get(winIndex) != null) {
                int oldPage = this.mCurrentPage;
                dataList.get(winIndex).setSelectState(true);
                this.mCurrentPage = it.getKey();
                this.mSelectWinIndex = winIndex;
                if (oldPage != this.mCurrentPage) {
                    setCellPage(this.mCurrentPage);
                }
                return;
            }
        }
        addCellData(winIndex, false);
        this.setSelectWinIndex(winIndex);
    }

    /**
     * Hands each position of the page to parent slot position % mRealPageCellNumber, creating an
     * empty cell (window index equal to the position) where none exists; e.g. page 2 with 4 cells
     * fills slots 0..3 from positions 8..11.
     */
    public void setCellPage(int pageIndex) {
        for (int index = 0; index < mRealPageCellNumber; ++index) {
            int position = mRealPageCellNumber * pageIndex + index;

            int winIndex = this.getWinIndexByPositon(position);
            if (winIndex == -1) {
                // No cell at this position yet: create an empty one
                this.addCellData(position, false);
                winIndex = this.getWinIndexByPositon(position);
            }
            CellWindowData data = getCellData(winIndex);
            int cellIndex = data.getWinPostion() % mRealPageCellNumber;
            mParent.setCellWindowData(cellIndex, data);
        }
    }

    /**
     * mPrePage is taken before mCurrentPage is overwritten so onPageChange receives both.
     */
    public void switchToPage(int pageIndex) {
        mPrePage = mCurrentPage;
        mCurrentPage = pageIndex;
        setCellPage(pageIndex);
        this.notifyOnPageChange();
    }

    /**
     * Returns the largest map key, not a stored position; 0 for an empty map or when every key is
     * negative.
     */
    public int getMaxPosition(Map<Integer, CellWindowData> src) {
        Iterator<Map.Entry<Integer, CellWindowData>> iterator = src
                .entrySet().iterator();
        int nPosition = 0;
        while (iterator.hasNext()) {
            Map.Entry<Integer, CellWindowData> it = iterator.next();
            if (nPosition < it.getKey()) {
                nPosition = it.getKey();
            }

        }
        return nPosition;
    }

    public void removeEmptyData(Map<Integer, CellWindowData> src) {
    }

    /**
     * Cells are copied out before mPageData is cleared, then regrouped by their stored position,
     * so swapped cells land on the page their position names; selection, current page and page
     * counter restart from 0.
     */
    public void resetAllData() {
        if (mMode == 0) {
            Map<Integer, CellWindowData> allData = this.getAllCellData();
            this.removeEmptyData(allData);
            this.mCurrentPage = 0;
            this.mSelectWinIndex = 0;
            this.mTotalPageNumber = 0;
            this.mPageData.clear();
            this.recalculatePageData(allData);
        }
    }

    /**
     * Walks the parent's slots so that only the slot showing winIndex ends up selected.
     */
    public void resetCellSelectedFlag(int winIndex) {
        for (int index = 0; index < mRealPageCellNumber; ++index) {
            int indexAtPosition = mParent.getWinIndex(index);
            CellWindow cellWindow = (CellWindow) this.mParent
                    .getWindow(indexAtPosition);
            if (cellWindow.getCellWinData().getWinIndex() == winIndex) {
                cellWindow.getCellWinData().setSelectState(true);
            } else {
                cellWindow.getCellWinData().setSelectState(false);
            }
        }
    }

    /**
     * Drops every page and rebuilds page 0 with mRealPageCellNumber empty cells. The selection
     * keeps its position if that lay on the first page, else falls back to 0: with 4 cells, a
     * selection at position 2 becomes window 2, one at position 6 becomes 0.
     * onSelectWinIndexChange fires only if the resulting index differs.
     */
    public void clearAllPage() {
        int oldSelectWinIndex = mSelectWinIndex;
        int nPos = this.getPostionByWinIndex(mSelectWinIndex);
        this.mCurrentPage = 0;
        if (nPos >= mRealPageCellNumber) {
            this.mSelectWinIndex = 0;
        } else {
            this.mSelectWinIndex = nPos;
        }
        this.mTotalPageNumber = 0;
        this.mPageData.clear();
        for (int index = 0; index < mRealPageCellNumber; ++index) {
            addCellData(index, false);
        }
        this.setCellWindowWinIndex(mParent.getPageWin().getCellWin());
        this.resetCellSelectedFlag(mSelectWinIndex);
        this.mParent.notifyPageChange(mSelectWinIndex);
        if (oldSelectWinIndex != mSelectWinIndex) {
            mParent.getEventHandle().onSelectWinIndexChange(mSelectWinIndex,
                    oldSelectWinIndex);
        }
    }

    /**
     * getCellData creates a missing cell, so the window ends up stored as an empty cell with blank
     * toolbar text.
     */
    public void resetCellData(int winIndex) {
        CellWindowData data = getCellData(winIndex);
        if (data != null) {
            data.setEmpty(true);
            data.setToolbarText("");
        }
    }

    /**
     * Creates the page on first request along with any lower page still missing, adding one to
     * mTotalPageNumber per page created, so keys stay contiguous from 0. E.g. with only page 0
     * present, asking for page 3 creates pages 3, 1 and 2 and raises the counter by three.
     */
    public PageData getPageData(int nPageIndex) {
        PageData pdata = mPageData.get(nPageIndex);
        if (pdata == null) {
            mPageData.put(nPageIndex, new PageData(mRealPageCellNumber,
                    nPageIndex));
            if (mPageData.size() != nPageIndex + 1) {
                // Fill in any missing pages before the requested one
                for (int index = 0; index < nPageIndex; ++index) {
                    pdata = mPageData.get(index);
                    if (pdata == null) {
                        mPageData.put(index, new PageData(
                                mRealPageCellNumber, index));
                        mTotalPageNumber++;
                    }
                }
            }
            pdata = mPageData.get(nPageIndex);
            mTotalPageNumber++;
        }
        return pdata;
    }

    /**
     * Exchanges only the two stored positions; window indices stay, and each cell stays in its
     * page map until resetAllData regroups cells by position.
     */
    public void swapCellWindowIndex(CellWindow cell1, CellWindow cell2) {
        int cell1Index = cell1.getCellWinData().getWinIndex();
        int cell2Index = cell2.getCellWinData().getWinIndex();

        CellWindowData data1 = this.getCellData(cell1Index);
        CellWindowData data2 = this.getCellData(cell2Index);

        int pos = data1.getWinPostion();
        data1.setWinPostion(data2.getWinPostion());
        data2.setWinPostion(pos);
    }

    /**
     * Sets mRemovePage when the page being left is empty and equals getValidPageNumber; in
     * maximized mode not if that page holds nextIndex, the window moved to. getValidPageNumber
     * skips empty pages, so the match happens only when prePage is 0 and no page is in use.
     * Returns true on every path.
     */
    private boolean notifyPageChange(int prePage, int nextIndex) {
        if (mMaxCell) {
            if (mPageData.get(prePage).isDataEmpty()) {
                if (mPageData.get(prePage).contain(nextIndex)) {

                } else {
                    if (prePage == this.getValidPageNumber()) {
                        mRemovePage = prePage;
                    }
                }
            }
            return true;
        } else {
            if (mPageData.get(prePage).isDataEmpty()) {
                if (prePage == this.getValidPageNumber()) {
                    mRemovePage = prePage;
                }
            }
        }
        return true;
    }

    public void notifyPageChangeEnd() {
    }

    /**
     * Right swipes go to the previous page, left swipes to the next; other directions do nothing.
     * The result is false on every path, since both page tasks return false.
     */
    public boolean onEventDicection(IWindowListener.Direction dic) {
        if (!mFreezeMode) {
            if (dic == IWindowListener.Direction.Right
                    || dic == IWindowListener.Direction.Right_up
                    || dic == IWindowListener.Direction.Right_down) {
                return this.doPrePageTask();
            }

            if (dic == IWindowListener.Direction.Left
                    || dic == IWindowListener.Direction.Left_up
                    || dic == IWindowListener.Direction.Left_down) {
                return this.doNexPageTask();
            }
        }
        return false;
    }

    /**
     * In normal mode reports the window at the current page's first position (page * cells per
     * page); while the parent shows a maximized cell, the current page number is looked up
     * directly as a position.
     */
    public void notifyOnPageChange() {
        if (!this.mParent.getStateControl().isCellMaxing()) {
            mParent.getEventHandle().onPageChange(
                    this.getCurPage(),
                    mPrePage,
                    this.getWinIndexByPositon(getCurPage()
                            * this.getCurPageCellNumber()));
        } else {
            mParent.getEventHandle().onPageChange(this.getCurPage(), mPrePage,
                    this.getWinIndexByPositon(getCurPage()));
        }
    }

    /**
     * In maximized mode steps the selection back one position; otherwise moves to the previous
     * page and selects its first window. At position or page 0 nothing moves and onNoMorePage
     * fires with true, for the head.
     */
    public boolean doPrePageTask() {
        int nWinIndex = 0;
        boolean bRestIndex = false;
        if (mMaxCell) {
            int pos = getPostionByWinIndex(mSelectWinIndex);
            if (pos > 0) {
                mPrePage = this.getCurPage();
                nWinIndex = getWinIndexByPositon(pos - 1);
                notifyPageChange(mCurrentPage, nWinIndex);
                this.setSelectWinIndex(nWinIndex);
                bRestIndex = true;
            }
        } else {
            if (mCurrentPage > 0) {
                mPrePage = mCurrentPage;
                mCurrentPage -= 1;
                notifyPageChange(mPrePage, mCurrentPage
                        * this.getCurPageCellNumber());
                this.setSelectWinIndex(getWinIndexByPositon(mCurrentPage
                        * this.getCurPageCellNumber()));
                // mCurrentPage changed before setSelectWinIndex ran, so that call skipped
                // setCellPage; the slots are rebound here unless the parent shows a maximized
                // cell.
                if (!mParent.getStateControl().isCellMaxing()) {
                    setCellWindowWinIndex(mParent.getPageWin().getCellWin());
                }
                bRestIndex = true;
            }
        }
        if (bRestIndex) {
            this.notifyOnPageChange();
        } else {
            this.notifyNoMorePage(true);
        }
        return false;
    }

    /**
     * Mirrors doPrePageTask forwards, bounded by getTotolPageNumber; past it onNoMorePage fires
     * with false. E.g. with pages 0 and 1 in use, moving on from page 1 fails because 1 is not
     * below 1.
     */
    public boolean doNexPageTask() {
        boolean bRestIndex = false;
        int nWinIndex = 0;

        if (mMaxCell) {
            mPrePage = this.getCurPage();
            int pos = getPostionByWinIndex(mSelectWinIndex);
            if (pos < this.getTotolPageNumber()) {
                nWinIndex = getWinIndexByPositon(pos + 1);
                mParent.setCellSelected(nWinIndex);
                this.setSelectWinIndex(nWinIndex);
                bRestIndex = true;
            }
        } else {
            if (mCurrentPage < this.getTotolPageNumber()) {
                mPrePage = mCurrentPage;
                mCurrentPage += 1;
                this.setSelectWinIndex(getWinIndexByPositon(mCurrentPage
                        * this.getCurPageCellNumber()));
                // Needed for the same reason as in doPrePageTask, here without the maximized-cell
                // check.
                setCellWindowWinIndex(mParent.getPageWin().getCellWin());
                bRestIndex = true;
            }
        }
        if (bRestIndex) {
            this.notifyOnPageChange();
        } else {
            this.notifyNoMorePage(false);
        }
        return false;
    }

    public void notifyNoMorePage(boolean isHead) {
        mParent.getEventHandle().onNoMorePage(isHead);
    }

    /**
     * True when no cell exists or every stored cell is marked empty.
     */
    public boolean isAllCellEmpty() {
        Map<Integer, CellWindowData> allData = this.getAllCellData();
        Iterator<Map.Entry<Integer, CellWindowData>> iterator = allData
                .entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, CellWindowData> it = iterator.next();
            CellWindowData data = it.getValue();
            if (!data.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * The cell is only marked empty and keeps its page and position. If the parent policy asks for
     * it and no used cell remains, the grid is rebuilt to one empty page and the remove-all event
     * fires.
     */
    public void removeCellData(int winIndex) {
        Iterator<Map.Entry<Integer, PageData>> iterator = mPageData
                .entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, PageData> it = iterator.next();
            PageData data = it.getValue();
            Map<Integer, CellWindowData> dataList = data.getAllCellData();
            if (dataList.get(winIndex) != null) {
                dataList.get(winIndex).setEmpty(true);
                break;
            }
        }
        if (mParent.getPolicy().isRemoveAllReset()) {
            if (this.isAllCellEmpty()) {
                this.clearAllPage();
                mParent.getEventHandle().onEvent(
                        IWindowListener.EventType.Event_Remove_All_Camera, "", "");
            }
        }
    }

    /**
     * Puts the empty cell straight into the page map, so unlike PageData.addCellData no entry at
     * the same position is dropped.
     */
    public void addDataByDefualt(int pageIndex, int winIndex) {
        PageData pageData = this.getPageData(pageIndex);
        if (pageData.getAllCellData().get(winIndex) == null) {
            CellWindowData dataList = new CellWindowData();
            dataList.resetData(winIndex);
            dataList.setEmpty(true);
            pageData.getAllCellData().put(winIndex, dataList);
        }
    }

    /**
     * An unknown window index gets a new cell, a known one keeps its object; either way the empty
     * flag becomes !bUse. The target page is position / mRealPageCellNumber (position 9 with 4
     * cells goes to page 2), created if needed.
     */
    public void addCellData(int winIndex, boolean bUse) {
        CellWindowData data;
        if (getPostionByWinIndex(winIndex) == -1) {
            data = new CellWindowData();
            data.resetData(winIndex);
            data.setEmpty(!bUse);
        } else {
            data = this.getCellData(winIndex);
            data.setEmpty(!bUse);
        }
        int nPageIndex = data.getWinPostion() / mRealPageCellNumber;
        PageData pageData = this.getPageData(nPageIndex);
        if (pageData.getAllCellData().get(winIndex) != null) {
            pageData.getAllCellData().get(winIndex).setEmpty(!bUse);
        } else {
            // When every slot of that page holds a used cell, the cell goes to page
            // mTotalPageNumber, the next new page while keys are contiguous.
            if (pageData.isDataFull()) {
                pageData = this.getPageData(mTotalPageNumber);
            }
            pageData.addCellData(data.getWinIndex(), data);
        }
    }

    /**
     * A newly created page starts with default cells; PageData.addCellData removes the default
     * sharing each cell's position so the real cell takes its place. Slots are rebound only once
     * the parent has a page window.
     */
    public void recalculatePageData(Map<Integer, CellWindowData> data) {
        Iterator<Map.Entry<Integer, CellWindowData>> iterator = data
                .entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, CellWindowData> it = iterator.next();
            CellWindowData cellData = it.getValue();
            cellData.setSelectState(false);
            int nPageIndex = cellData.getWinPostion() / mRealPageCellNumber;
            PageData pdata = getPageData(nPageIndex);
            pdata.addCellData(cellData.getWinIndex(), cellData);
        }
        if (mParent.getPageWin() != null) {
            this.setCellWindowWinIndex(mParent.getPageWin().getCellWin());
        }
    }

    /**
     * Same binding as the one-argument version but for pageIndex instead of the current page, and
     * without filling missing positions first.
     */
    public void setCellWindowWinIndex(int pageIndex, CellWindow[] winGroup) {
        if (winGroup != null) {
            for (int index = 0; index < mRealPageCellNumber; ++index) {
                int winIndex = this.getWinIndexByPositon(mRealPageCellNumber
                        * pageIndex + index);
                CellWindowData data = getCellData(winIndex);
                int cellIndex = data.getWinPostion() % mRealPageCellNumber;
                winGroup[cellIndex].setCellWinData(data);
            }
        }
    }

    /**
     * Slot index is position % cells per page, e.g. position 6 with 4 cells goes to slot 2.
     */
    public void setCellWindowWinIndex(CellWindow[] winGroup) {
        if (winGroup != null) {
            for (int index = 0; index < mRealPageCellNumber; ++index) {
                int winIndex = this.getWinIndexByPositon(mCurrentPage
                        * mRealPageCellNumber + index);
                if (winIndex == -1) {
                    // No cell at this position yet: create an empty one
                    this.addCellData(mCurrentPage * mRealPageCellNumber + index, false);
                    winIndex = this.getWinIndexByPositon(mCurrentPage
                            * mRealPageCellNumber + index);
                }
                CellWindowData data = getCellData(winIndex);
                int cellIndex = data.getWinPostion() % mRealPageCellNumber;
                winGroup[cellIndex].setCellWinData(data);
            }
        }
    }

    /**
     * A fresh map each call, but the values are the stored CellWindowData objects, so flag changes
     * through it reach the pages.
     */
    public Map<Integer, CellWindowData> getAllCellData() {
        Map<Integer, CellWindowData> all = new HashMap<Integer, CellWindowData>();
        Iterator<Map.Entry<Integer, PageData>> iterator = mPageData
                .entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, PageData> it = iterator.next();
            PageData data = it.getValue();
            Map<Integer, CellWindowData> dataList = data.getAllCellData();
            all.putAll(dataList);
        }
        return all;
    }

    public int getCurPageCellNumber() {
        if (!mMaxCell) {
            return mRealPageCellNumber;
        }
        return 1;
    }

    public boolean isCellExist(int winIndex) {
        int pos = this.getPostionByWinIndex(winIndex);
        if (pos != -1) {
            return true;
        }
        return false;
    }

    /**
     * Scans positions from the end of the last used page downwards for the first non-empty cell
     * and returns its window index, raised to mSelectWinIndex if that is larger; with no used cell
     * the result is mSelectWinIndex.
     */
    public int getLastCellWinIndex() {
        int index = 0;
        for (int cellIndex = this.getAllCellNumber() - 1; cellIndex >= 0; --cellIndex) {
            int winIndex = this.getWinIndexByPositon(cellIndex);
            CellWindowData data = this.getCellData(winIndex);
            if (!data.isEmpty()) {
                index = data.getWinIndex();
                break;
            }
        }
        if (index < mSelectWinIndex) {
            index = mSelectWinIndex;
        }
        return index;
    }

    public boolean isFreezeMode() {
        return mFreezeMode;
    }

    public void setFreezeMode(boolean freezeMode) {
        this.mFreezeMode = freezeMode;
    }

    public int getPrePageCellNumber() {
        return this.mRealPageCellNumber;
    }

    public int getPrePage() {
        return this.mCurrentPage;
    }

    /**
     * In maximized mode the current page is the selected window's position, so paging moves one
     * cell at a time; -1 if that window is unknown.
     */
    public int getCurPage() {
        if (!mMaxCell) {
            return mCurrentPage;
        }
        return this.getPostionByWinIndex(mSelectWinIndex);
    }

    /**
     * Not static, so isDataFull can read the outer mRealPageCellNumber.
     */
    class PageData {
        Map<Integer, CellWindowData> mDataList;
        int mCellNumber;
        int mPageIndex;

        /**
         * Fills the page with one fresh cell per position, keyed by that same number, e.g. page 2
         * with 4 cells gets keys 8..11.
         */
        public PageData(int cellNumber, int pageIndex) {
            mDataList = new HashMap<Integer, CellWindowData>();
            mCellNumber = cellNumber;
            mPageIndex = pageIndex;
            for (int index = pageIndex * mCellNumber; index < mCellNumber
                    * pageIndex + mCellNumber; ++index) {
                CellWindowData data = new CellWindowData();
                data.resetData(index);
                this.addCellData(index, data);
            }
        }

        /**
         * The two error logs only report an index of -1 or more entries than mCellNumber; the put
         * happens either way.
         */
        public void addCellData(int winIndex, CellWindowData data) {
            if (winIndex == -1) {
                Log.e("apptest", "[Error] addCellData win index invalid");
            }
            Iterator<Map.Entry<Integer, CellWindowData>> iterator = mDataList
                    .entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, CellWindowData> it = iterator.next();
                CellWindowData cellData = it.getValue();
                // Drop the entry already holding this position so it is stored only once
                if(cellData.getWinPostion() == data.getWinPostion()) {
                    mDataList.remove(it.getKey());
                    // Breaking right after the remove keeps the iterator from advancing over a
                    // changed map, which would throw ConcurrentModificationException.
                    break;
                }
            }
            mDataList.put(winIndex, data);
            if(mDataList.size() > mCellNumber) {
                Log.e("apptest", "[Error] addCellData bigger");
            }
        }

        /**
         * Returns 0 for an unknown index, unlike the outer getPostionByWinIndex, so absence looks
         * like position 0.
         */
        public int getPositionByWinIndex(int winIndex) {
            CellWindowData data = mDataList.get(winIndex);
            if (data != null) {
                return data.getWinPostion();
            }
            return 0;
        }

        public int getWinIndexByPosition(int pos) {
            Iterator<Map.Entry<Integer, CellWindowData>> iterator = mDataList
                    .entrySet().iterator();
            while (iterator.hasNext()) {

                Map.Entry<Integer, CellWindowData> it = iterator.next();
                CellWindowData data = it.getValue();
                if (data.getWinPostion() == pos) {
                    return data.getWinIndex();
                }
            }
            return -1;
        }

        /**
         * Counts entries, empty cells included.
         */
        public int getCellNumber() {
            return mDataList.size();
        }

        public boolean contain(int winIndex) {
            return mDataList.get(winIndex) != null;
        }

        public Map<Integer, CellWindowData> getAllCellData() {
            return mDataList;
        }

        /**
         * True both for an empty map and for a page whose cells are all marked empty.
         */
        public boolean isDataEmpty() {
            if (mDataList.size() != 0) {
                Iterator<Map.Entry<Integer, CellWindowData>> iterator = mDataList
                        .entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Integer, CellWindowData> it = iterator.next();
                    CellWindowData data = it.getValue();
                    if (!data.isEmpty()) {
                        return false;
                    }
                }
            }
            return true;
        }

        /**
         * Full means at least mRealPageCellNumber entries and none marked empty; addCellData then
         * sends new cells to a further page.
         */
        public boolean isDataFull() {
            if (mDataList.size() >= mRealPageCellNumber) {
                Iterator<Map.Entry<Integer, CellWindowData>> iterator = mDataList
                        .entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Integer, CellWindowData> it = iterator.next();
                    CellWindowData data = it.getValue();
                    if (data.isEmpty()) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
    }
}
