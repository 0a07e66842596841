/*
 * Builds a multi-page PDF report of an OBD vehicle inspection from an ObdReviewBean, then shares
 * the saved file. createInspectPDF flattens the review into one typed row list with createPageData
 * and counts how many leading rows fit on the first page into firstItemCount. It then builds page
 * one with createPageOne and splits the remaining rows across further pages with addOtherPages,
 * each rendered by createOtherPages. Both page builders read firstItemCount, so it must be
 * computed before they run. A loading dialog stays up until the document callback reports success
 * or failure.
 */
package com.taldavo.pdfmyxml.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldavo.pdfmyxml.PdfDocument;
import com.taldavo.pdfmyxml.adapter.DynamicTableAdapter;
import com.taldavo.pdfmyxml.adapter.StaticTableAdapter;
import com.taldavo.pdfmyxml.bean.DynamicItemBean;
import com.taldavo.pdfmyxml.bean.StaticItemBean;
import com.taldavo.pdfmyxml.viewRenderer.AbstractViewRenderer;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.UnitUtils;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.utils.ConstantUtil;
import com.dorritro.diag.topscan.utils.DateUtils;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ObdReviewBean;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiObdReview;
import com.dorritro.diagnose.service.jni.diagnostic.jni.stDtcNodeEx;
import com.dorritro.lms.sdk.weiget.LmsLoadDialog;
import com.dorritro.lms.sdk.weiget.TToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PDFCreator {
    /**
     * Recreated by every createInspectPDF call; both callback branches dismiss it.
     */
    private LmsLoadDialog mLoadDialog;

    //首页 itemCount
    private int firstItemCount = 0;

    /**
     * Overwritten by every getInstance call, so later calls, the renderers and the PDF callbacks
     * use the most recently passed context.
     */
    private static Context mContext;
    private static PDFCreator mPDFManager;

    /**
     * Evaluated once, when the single instance is built, from the context passed to that first
     * getInstance call, because getInstance assigns mContext before constructing.
     */
    private File mSavaDirFile = new File(mContext.getExternalFilesDir(null) + File.separator + "report");

    /**
     * Creates the report folder up front so the document has a directory to save into.
     */
    public PDFCreator() {
        if (!mSavaDirFile.exists()) {
            mSavaDirFile.mkdirs();
        }
    }

    /**
     * Lazily creates one shared instance with double-checked locking. Later calls only swap the
     * context; the save directory stays as first computed.
     */
    public static PDFCreator getInstance(Context context) {
        mContext = context;
        if (mPDFManager == null) {
            synchronized (PDFCreator.class) {
                if (mPDFManager == null) {
                    mPDFManager = new PDFCreator();
                }
            }
        }
        return mPDFManager;
    }

    /**
     * 显示加载框
     */
    private void showLoadDialog() {
        // The dialog only exists after createInspectPDF has run, hence the null check; an
        // already-visible dialog is not shown twice.
        if (mLoadDialog != null) {
            if (!mLoadDialog.isShowing()) {
                mLoadDialog.show();
            }
        }
    }

    public void dismissLoadDialog() {
        if (mLoadDialog != null) {
            mLoadDialog.dismiss();
        }
    }


    /**
     * OBD 车检 PDF 生成
     */
    public void createInspectPDF(ObdReviewBean obdReviewBean, String vin) {
        // A null review returns before any dialog appears, so no file is produced and neither
        // callback fires.
        if (obdReviewBean == null) {
            return;
        }
        mLoadDialog = new LmsLoadDialog(mContext);
        showLoadDialog();

        List<DynamicItemBean> pageData = createPageData(obdReviewBean);
        // Reset because the singleton keeps this value from the previous report.
        firstItemCount = 0;

        /**
         * 计算出首页可以放的条目
         * index = 0 放标题
         * index 1 ~ 7 逐条计入，遇到标题类型（type = 7）终止循环
         */
        if (!pageData.isEmpty()) {
            firstItemCount++;  // 标题
            // Example: two fault codes give [7,4,4,9,10,7,...]. Indices 1 to 4 are counted and
            // index 5 is a type 7 header, so firstItemCount = 5. With ten codes, indices 1 to 7
            // are all type 4 and the count is 8, leaving codes from index 8 onward for later
            // pages.
            for (int i = 1; i < 8; i++) {        // 故障码条目
                // Guards short lists: a three-row list yields a count of at most 3.
                if (i < pageData.size()) {
                    if (pageData.get(i).type == 7) {
                        break;
                    }
                    firstItemCount++;
                }
            }
        }

        // Pages are added in order, page one first, then the overflow pages.
        PdfDocument doc = new PdfDocument(mContext);

        doc.addPage(createPageOne(obdReviewBean, pageData, vin));
        // Starts from index firstItemCount, so rows already placed on page one are not repeated.
        addOtherPages(doc, pageData);

        // Size, orientation, name, directory, threading and listener are all set before createPdf,
        // which starts generation.
        doc.setRenderWidth(1190);//宽度尺寸，像素单位
        doc.setRenderHeight(1684);//高度尺寸，像素单位
        doc.setOrientation(PdfDocument.A4_MODE.PORTRAIT);//A4纵向


        // The timestamp pattern uses dashes and an underscore in place of spaces and colons to
        // keep the name file-system friendly.
        doc.setFileName(mContext.getString(R.string.annual_report_title) + "_" + DateUtils.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd_HH-mm-ss"));//输出文件名称
        doc.setSaveDirectory(mSavaDirFile);
        doc.setInflateOnMainThread(false);//不在主线程渲染
        doc.setListener(new PdfDocument.Callback() {
            @Override
            public void onComplete(File file) {
                dismissLoadDialog();
                LLog.e("PDF", "PDF 生成成功---" + file.getAbsolutePath());
                // Hands the saved file's absolute path to the share helper.
                Utils.openSystemShare(mContext, file.getAbsolutePath());
            }

            @Override
            public void onError(Exception e) {
                dismissLoadDialog();
                LLog.e("PDF", "PDF ---生成失败" );
                TToast.shortToast(mContext, "PDF生成失败");
            }
        });
        //保存PDF文件
        doc.createPdf(mContext);
    }

    /**
     * 根据不同检测项目创建不同的 page data
     */
    private List<DynamicItemBean> createPageData(ObdReviewBean obdReviewBean) {
        // Concatenates up to five sections in fixed order: fault codes, readiness, live data, IUPR
        // and CALID/CVN. Each non-empty section opens with a type 7 header row; empty sections add
        // nothing, so an all-empty review returns an empty list.
        List<DynamicItemBean> pageItemList = new ArrayList<>();

        /*故障码列表*/
        if (!obdReviewBean.dtcList.isEmpty()) {
            pageItemList.add(new DynamicItemBean(7, mContext.getString(R.string.report_fault_code)));
            for (stDtcNodeEx stDtcNodeEx : obdReviewBean.dtcList) {
                // One type 4 row per fault code, holding code and description.
                pageItemList.add(new DynamicItemBean(4, stDtcNodeEx.strCode, stDtcNodeEx.strDescription));
            }

            // Every section but the last closes with a type 9 then a type 10 row. addOtherPages
            // gives each of these its own height and page-break handling.
            pageItemList.add(new DynamicItemBean(9));  // 结束空白 ITEM
            pageItemList.add(new DynamicItemBean(10));  // 起始空白 ITEM
        }

        /*就绪码列表*/
        if (!obdReviewBean.readinessList.isEmpty()) {
            pageItemList.add(new DynamicItemBean(7, mContext.getString(R.string.annual_check_status)));
            // Rows are grouped by consecutive equal readinessType. Each change emits a type 6
            // subheader, and a type 3 blank goes before every subheader except the first, because
            // the tracker starts empty. A type that reappears later opens a new group.
            String lastReadinessType = "";
            for (ObdReviewBean.ReadinessStatus readinessStatus : obdReviewBean.readinessList) {
                if (!TextUtils.equals(lastReadinessType, readinessStatus.readinessType)) {
                    if (!TextUtils.isEmpty(lastReadinessType)) {
                        pageItemList.add(new DynamicItemBean(3));         //空白
                    }
                    pageItemList.add(new DynamicItemBean(6, readinessStatus.readinessType));         //title_item
                }
                lastReadinessType = readinessStatus.readinessType;
                String readinessResult;
                // OK maps to ready; FAILED and FAILED_EX map to not ready; every other status code
                // reads as not applicable.
                if (readinessStatus.statue == CArtiObdReview.eReadinessType.READINESS_TYPE_OK.getCode()) {
                    readinessResult = mContext.getString(R.string.emission_pre_check_ready);
                } else if (readinessStatus.statue == CArtiObdReview.eReadinessType.READINESS_TYPE_FAILED.getCode()
                        || readinessStatus.statue == CArtiObdReview.eReadinessType.READINESS_TYPE_FAILED_EX.getCode()) {
                    readinessResult = mContext.getString(R.string.emission_pre_check_not_ready);
                } else {
                    readinessResult = mContext.getString(R.string.annual_check_inapplicability);
                }

                pageItemList.add(new DynamicItemBean(1, readinessStatus.name, readinessResult));         // normal_item
            }

            pageItemList.add(new DynamicItemBean(9));  // 结束空白 ITEM
            pageItemList.add(new DynamicItemBean(10));  // 起始空白 ITEM
        }

        /*数据流列表*/
        if (!obdReviewBean.stDsReportList.isEmpty()) {
            pageItemList.add(new DynamicItemBean(7, mContext.getString(R.string.annual_check_livedata_info)));
            String lastLiveDataMainType = "";
            for (ObdReviewBean.LiveDataItem item : obdReviewBean.stDsReportList) {
                if (!TextUtils.equals(lastLiveDataMainType, item.liveDataMainType)) {
                    if (!TextUtils.isEmpty(lastLiveDataMainType)) {
                        pageItemList.add(new DynamicItemBean(3));         //空白
                    }
                    pageItemList.add(new DynamicItemBean(6, item.liveDataMainType));         //title_item
                }

                lastLiveDataMainType = item.liveDataMainType;

                //单位转换
                String[] unitArray = UnitUtils.getCalcResult(UnitUtils.getUnitDBBeanHashMap(), item.strUnit, item.strValue);

                // The first two elements of the conversion result are joined with no separator to
                // form the value column.
                pageItemList.add(new DynamicItemBean(1, item.strName, unitArray[0] + unitArray[1]));
            }

            pageItemList.add(new DynamicItemBean(9));  // 结束空白 ITEM
            pageItemList.add(new DynamicItemBean(10));  // 起始空白 ITEM
        }

        /*IUPR 列表*/
        if (!obdReviewBean.iuprStatusList.isEmpty()) {
            pageItemList.add(new DynamicItemBean(7, mContext.getString(R.string.annual_check_ipur_info)));
            String mLastIUPRType = "";
            // Same consecutive grouping as readiness, keyed on IUPRType.
            for (ObdReviewBean.IUPRStatus item : obdReviewBean.iuprStatusList) {
                if (!TextUtils.equals(mLastIUPRType, item.IUPRType)) {
                    if (!TextUtils.isEmpty(mLastIUPRType)) {
                        pageItemList.add(new DynamicItemBean(3));
                    }

                    pageItemList.add(new DynamicItemBean(6, item.IUPRType));
                }

                mLastIUPRType = item.IUPRType;
                // IUPR rows are type 5 and show the raw status string unmapped.
                pageItemList.add(new DynamicItemBean(5, item.name, item.statue));
            }

            pageItemList.add(new DynamicItemBean(9));  // 结束空白 ITEM
            pageItemList.add(new DynamicItemBean(10));  // 起始空白 ITEM
        }

        /*车辆软件列表*/
        if (!obdReviewBean.vctList.isEmpty()) {
            pageItemList.add(new DynamicItemBean(7, "CALID/CVN"));
            String mLastCAILDName = "";
            // Same consecutive grouping, keyed on the item name.
            for (ObdReviewBean.VctItem item : obdReviewBean.vctList) {
                if (!TextUtils.equals(mLastCAILDName, item.name)) {
                    if (!TextUtils.isEmpty(mLastCAILDName)) {
                        pageItemList.add(new DynamicItemBean(3));
                    }
                    pageItemList.add(new DynamicItemBean(6, item.name));
                }
                mLastCAILDName = item.name;
                //CALID
                for (int j = 0; j < item.vctCALID.length; j++) {
                    pageItemList.add(new DynamicItemBean(1, "CALID" + (j + 1), item.vctCALID[j]));
                }
                //CVN
                for (int k = 0; k < item.vctCVN.length; k++) {
                    pageItemList.add(new DynamicItemBean(1, "CVN" + (k + 1), item.vctCVN[k]));
                }
            }

            // The final section closes with type 9 only. A list whose CALID/CVN section is empty
            // therefore ends in the type 10 row of the previous section.
            pageItemList.add(new DynamicItemBean(9));  // 结束空白 ITEM
        }

        return pageItemList;
    }

    /**
     * 车检 PDF 首页
     */
    private AbstractViewRenderer createPageOne(ObdReviewBean obdReviewBean, List<DynamicItemBean> pageItemList, String vin) {
        LLog.i("pdf_log", "整页 total: " + pageItemList.size());
        // initView runs when the document renders the page, not here, and reads firstItemCount and
        // the row list at that moment.
        AbstractViewRenderer page = new AbstractViewRenderer(mContext, R.layout.layout_car_inspect_pdf_page_1) {
            @Override
            protected void initView(View root) {

                ((TextView) root.findViewById(R.id.pdf_statement)).setText("* "+mContext.getString(R.string.battery_check_result_tips));

                TextView tv_check_time = (TextView) root.findViewById(R.id.tv_check_time);   //当前时间
                TextView tv_car_vin = (TextView) root.findViewById(R.id.tv_car_vin);        //车架号

                // The VIN comes from the caller, not from the review bean.
                tv_car_vin.setText("VIN: " + vin);
                // The detection time comes from a shared static value, not from the review bean.
                tv_check_time.setText(mContext.getString(R.string.detect_time) + ": " + DateUtils.getDateToString(ConstantUtil.inspectEndDiagnoseTime, "yyyy-MM-dd HH:mm:ss"));


                View header_layout = root.findViewById(R.id.layout_car_inspect_pdf_header);
                ImageView iv_check_state_img = header_layout.findViewById(R.id.iv_check_state_img);
                // Only the pass code gets the success icon; the failed code and any other value
                // both show the fail icon.
                if (obdReviewBean.reportResult == CArtiObdReview.eResultType.RESULT_TYPE_PASS.getCode()) {
                    iv_check_state_img.setImageResource(R.mipmap.ic_inspect_result_success);
                } else if (obdReviewBean.reportResult == CArtiObdReview.eResultType.RESULT_TYPE_FAILED.getCode()) {
                    iv_check_state_img.setImageResource(R.mipmap.ic_inspect_result_fail);
                } else {
                    iv_check_state_img.setImageResource(R.mipmap.ic_inspect_result_fail);
                }

                RecyclerView rcy_header_item = header_layout.findViewById(R.id.tab_rcy);
                StaticTableAdapter adapter_header = new StaticTableAdapter(rcy_header_item);
                // The header table is given an empty list, so it shows no rows.
                adapter_header.setData(new ArrayList<>());
                rcy_header_item.setLayoutManager(new LinearLayoutManager(mContext));
                rcy_header_item.setAdapter(adapter_header);

                View layout_car_obd = root.findViewById(R.id.layout_car_obd);
                TextView item_title = layout_car_obd.findViewById(com.dorritro.ble.R.id.tv_title);
                item_title.setText(mContext.getString(R.string.annual_check_OBD_check));

                RecyclerView obd_rcy_check_item = layout_car_obd.findViewById(R.id.tab_rcy);
                StaticTableAdapter adapter = new StaticTableAdapter(obd_rcy_check_item);
                List<StaticItemBean> obd_rcy_check_item_data = new ArrayList<>();
                // MIL lamp row: on or off, taken from bMILStatus.
                obd_rcy_check_item_data.add(new StaticItemBean(5, mContext.getString(R.string.annual_fault_status), obdReviewBean.bMILStatus ? mContext.getString(R.string.status_open) : mContext.getString(R.string.status_close)));
                // The fault count is the size of dtcList, which is not capped to the rows shown on
                // this page.
                obd_rcy_check_item_data.add(new StaticItemBean(5, mContext.getString(R.string.annual_fault_count), obdReviewBean.dtcList.size() + ""));

                // If building the mileage row throws, the row shows "--" in place of a value.
                try {
                    obd_rcy_check_item_data.add(new StaticItemBean(5, mContext.getString(R.string.annual_highlight_length), obdReviewBean.strMILOnMileage + "Km"));

                } catch (Exception e) {
                    obd_rcy_check_item_data.add(new StaticItemBean(5, mContext.getString(R.string.annual_highlight_length), "--"));
                }

                adapter.setData(obd_rcy_check_item_data);
                obd_rcy_check_item.setLayoutManager(new LinearLayoutManager(mContext));
                obd_rcy_check_item.setAdapter(adapter);

                View fault_code_layout = root.findViewById(R.id.layout_fault_code);
                TextView tv_title = fault_code_layout.findViewById(com.dorritro.ble.R.id.tv_title);
                RecyclerView recycler = fault_code_layout.findViewById(R.id.tab_rcy);

                // An empty list means every section was empty, so the whole fault block is hidden.
                if (!pageItemList.isEmpty()) {
                    StaticTableAdapter adapter_fault_code = new StaticTableAdapter(recycler);
                    List<StaticItemBean> fault_code_list = new ArrayList<>();

                    fault_code_layout.setVisibility(View.VISIBLE);
                    // Index 0 is always a type 7 header, namely that of the first non-empty
                    // section, so this title may be a section other than fault codes.
                    tv_title.setText(pageItemList.get(0).title);

                    // Copies rows 1 to firstItemCount − 1 into static rows. Only type, title and
                    // content are carried across.
                    for (int i = 1; i < firstItemCount; i++) {
                        if (i < pageItemList.size()) {
                            DynamicItemBean dynamicItemBean = pageItemList.get(i);
                            fault_code_list.add(new StaticItemBean(dynamicItemBean.type,
                                    dynamicItemBean.title,
                                    dynamicItemBean.content));
                        }
                    }

                    adapter_fault_code.setData(fault_code_list);
                    recycler.setLayoutManager(new LinearLayoutManager(mContext));
                    recycler.setAdapter(adapter_fault_code);
                } else {
                    fault_code_layout.setVisibility(View.GONE);
                }

                LLog.w("pdf_log", "首页渲染完成 firstItemCount: " + firstItemCount);
            }
        };

        page.setReuseBitmap(true);
        return page;
    }

    /**
     * PDF 其他页面
     */
    private void addOtherPages(PdfDocument doc, List<DynamicItemBean> pageItemList) {
        // No rows means only page one is produced.
        if (pageItemList.isEmpty()) {
            return;
        }

        // 当前页条目总高度
        int currentHeight = 0;

        // 每页包含条目 itemList
        List<DynamicItemBean> otherPageItem = new ArrayList<>();

        // Packs rows into pages by an estimated pixel height with a budget of 1595. Each type adds
        // a fixed amount: 54 for ordinary rows, 35 for a blank, 82 for a header, 35 for type 9 and
        // 40 for type 10. Padding rows of type 8, 9 and 10 are inserted at page tops and bottoms.
        for (int i = firstItemCount; i < pageItemList.size(); i++) {
            // A height of 0 means a new page is starting. The shared list is cleared and the row
            // is prefixed with top padding, so its start-of-page cost is larger than its mid-page
            // cost: an ordinary row costs 129 here against 54 later.
            if (currentHeight == 0) {
                otherPageItem.clear();
                switch (pageItemList.get(i).type) {
                    // A blank at the top of a page is dropped and replaced by a type 8 pad.
                    case 3:   //空白
                        otherPageItem.add(new DynamicItemBean(8));
                        currentHeight += 35;
                        break;
                    case 6:     //title_item
                        otherPageItem.add(new DynamicItemBean(10));  //开始空白结构
                        otherPageItem.add(new DynamicItemBean(8));
                        otherPageItem.add(pageItemList.get(i));
                        currentHeight += 129;
                        break;
                    // A section-closing type 9 at the top of a page is not kept; only the type 10
                    // and type 8 padding is added.
                    case 9:     //空白结构
                        otherPageItem.add(new DynamicItemBean(10));
                        otherPageItem.add(new DynamicItemBean(8));
                        currentHeight += 75;
                        break;
                    case 7:     //标题
                        otherPageItem.add(new DynamicItemBean(10));
                        otherPageItem.add(pageItemList.get(i));
                        currentHeight += 122;
                        break;
                    // A type 10 at the top of a page is kept, followed by a type 8 pad.
                    case 10:
                        otherPageItem.add(pageItemList.get(i));
                        otherPageItem.add(new DynamicItemBean(8));
                        currentHeight += 75;
                        break;
                    case 1:
                    case 4:
                    case 5:
                    default:
                        otherPageItem.add(new DynamicItemBean(10));
                        otherPageItem.add(new DynamicItemBean(8));
                        otherPageItem.add(pageItemList.get(i));
                        currentHeight += 129;
                        break;
                }
            } else {
                // Mid-page: append the row, add its height, and if it is the last row, close and
                // emit the page and stop.
                otherPageItem.add(pageItemList.get(i));
                switch (pageItemList.get(i).type) {
                    case 3:
                        currentHeight += 35;
                        if (i == pageItemList.size() - 1) {
                            // A trailing blank on the final page is swapped for a type 9 closing
                            // row.
                            otherPageItem.remove(otherPageItem.size() - 1);
                            otherPageItem.add(new DynamicItemBean(9));
                            doc.addPage(createOtherPages(otherPageItem));
                            return;
                        }
                        break;
                    case 7:
                        currentHeight += 82;
                        if (i == pageItemList.size() - 1) {
                            otherPageItem.add(new DynamicItemBean(9));
                            doc.addPage(createOtherPages(otherPageItem));
                            return;
                        }
                        break;
                    case 9:
                        currentHeight += 35;
                        if (i == pageItemList.size() - 1) {
                            otherPageItem.add(new DynamicItemBean(10));
                            doc.addPage(createOtherPages(otherPageItem));
                            return;
                        }
                        break;
                    case 1:
                    case 4:
                    case 5:
                    case 6:
                        currentHeight += 54;
                        if (i == pageItemList.size() - 1) {
                            otherPageItem.add(new DynamicItemBean(9));
                            doc.addPage(createOtherPages(otherPageItem));
                            return;
                        }
                        break;
                    case 10:
                        currentHeight += 40;
                        if (i == pageItemList.size() - 1) {
                            // A final type 10 row already serves as the page end, so no closing
                            // row is added.
                            doc.addPage(createOtherPages(otherPageItem));
                            return;
                        }

                        break;
                }

                //判断加下一项会不会超出
                switch (pageItemList.get(i + 1).type) {
                    case 3:
                        // The look-ahead sums are larger than the mid-page step amounts. If the
                        // next row would push the height to 1595 or more, the page is closed now.
                        if (currentHeight + 70 >= 1595) {
                            otherPageItem.add(new DynamicItemBean(9));
                            doc.addPage(createOtherPages(otherPageItem));
                            // Resetting to 0 sends the next row to the start-of-page branch, which
                            // clears the shared list. This is safe because createOtherPages has
                            // already copied it.
                            currentHeight = 0;
                        }
                        break;
                    case 7:
                        if (currentHeight + 117 >= 1595) {
                            otherPageItem.add(new DynamicItemBean(9));
                            doc.addPage(createOtherPages(otherPageItem));
                            currentHeight = 0;
                        }
                        break;
                    case 9:
                        if (currentHeight + 75 >= 1595) {
                            // When the next row is type 9, the page is closed with a type 10
                            // rather than a type 9.
                            otherPageItem.add(new DynamicItemBean(10));
                            doc.addPage(createOtherPages(otherPageItem));
                            currentHeight = 0;
                        }
                        break;
                    case 1:
                    case 4:
                    case 5:
                    case 6:
                        // Example: at 1510, 1510 + 89 = 1599 ≥ 1595, so the page breaks before the
                        // next row. At 1500, the sum is 1589, so the row stays and the height
                        // becomes 1554.
                        if (currentHeight + 89 >= 1595) {
                            otherPageItem.add(new DynamicItemBean(9));
                            doc.addPage(createOtherPages(otherPageItem));
                            currentHeight = 0;
                        }
                        break;
                    case 10:
                        if (currentHeight + 40 >= 1595) {
                            // Before a type 10 row, the page is emitted without any closing
                            // padding.
                            doc.addPage(createOtherPages(otherPageItem));
                            currentHeight = 0;
                        }
                        break;
                }

            }
        }
    }

    /**
     * PDF 其他页通用
     */
    private AbstractViewRenderer createOtherPages(List<DynamicItemBean> pageItemList) {
        LLog.w("pdf_log", "创建一页 item size: " + pageItemList.size());

        /*传入的条目列表会被复用清空，这里数据使用副本*/
        List<DynamicItemBean> itemDataList = new ArrayList<>();
        // Each row is rebuilt field by field into a new bean, so clearing or refilling the
        // caller's list afterwards leaves this page's rows unchanged.
        pageItemList.forEach(dynamicItemBean -> {
            DynamicItemBean item = new DynamicItemBean(dynamicItemBean.type);
            item.drawableId = dynamicItemBean.drawableId;
            item.content = dynamicItemBean.content;
            item.subContent = dynamicItemBean.subContent;
            item.subTitle = dynamicItemBean.subTitle;
            item.title = dynamicItemBean.title;
            itemDataList.add(item);
        });

        // Overflow pages carry the same footer statement as page one and a single dynamic table
        // filled from the copied rows.
        AbstractViewRenderer page = new AbstractViewRenderer(mContext, R.layout.layout_car_inspect_pdf_page_other) {
            @Override
            protected void initView(View root) {
                ((TextView) root.findViewById(R.id.pdf_statement)).setText("* "+mContext.getString(R.string.battery_check_result_tips));

                RecyclerView rcy_form = root.findViewById(R.id.tab_rcy);
                DynamicTableAdapter adapter = new DynamicTableAdapter(rcy_form);

                adapter.setData(itemDataList);

                rcy_form.setLayoutManager(new LinearLayoutManager(mContext));
                rcy_form.setAdapter(adapter);

                LLog.w("pdf_log", "其他页渲染完成 item: " + itemDataList.size());
            }
        };

        page.setReuseBitmap(true);
        return page;
    }


}
