/*
 * Shows the company's employees in a list and lets the user add or delete them. onCreate and an OK
 * return from AddEmployeeActivity both call requestCompanyData, which fetches the company and puts
 * a fresh EmployeeAdapter on the recycler view. A delete removes the row at once and then sends a
 * delete request. Success posts a RefreshCompanyEvent on EventBus. A failed request or a nonzero
 * error_code calls restoreEmployee to put the row back, but only if the list is still the one
 * shown.
 */
package com.ixralix.yizhipin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.adapter.EmployeeAdapter;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.global.RefreshCompanyEvent;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.BaseData;
import com.ixralix.yizhipin.model.home.CompanyData;
import com.ixralix.yizhipin.model.reslogin.CompanyEmployeeRequest;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.T;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class EditEmployeeActivity extends BaseNewActivity implements EmployeeAdapter.OnDeleteClickLister {

    @BindView(R.id.employee_recycler_view)
    RecyclerView recyclerView;
    private EmployeeAdapter employeeAdapter;
    /**
     * Replaced by each successful requestCompanyData; delete and restore change it in place.
     */
    private List<CompanyData.Employee> employees;

    /**
     * Request code that lets onActivityResult recognise the add-employee result.
     */
    private final static int ADD_EMPLOYEE = 0x01;
    @BindView(R.id.max_title)
    TextView maxTitle;
    @BindView(R.id.min_title)
    TextView minTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_employee);
        ButterKnife.bind(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With no item animator, rows change without animation when notifyDataSetChanged is
        // called.
        recyclerView.setItemAnimator(null);
        maxTitle.setText("公司成员管理");
        minTitle.setText("核心团队成员展示");
        requestCompanyData();
    }

    @OnClick({R.id.base_back_layout, R.id.add_employee_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_back_layout:
                finish();
                break;
            case R.id.add_employee_btn:
                Intent intent = new Intent(this, AddEmployeeActivity.class);
                startActivityForResult(intent, ADD_EMPLOYEE);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the add screen triggers a reload; cancelling leaves the list as
        // it is.
        if (resultCode == Activity.RESULT_OK && requestCode == ADD_EMPLOYEE) {
            requestCompanyData();
        }
    }

    private void requestCompanyData() {
        HttpManager.getCompanyDetailRequest(0, 1, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)) {
                    CompanyData companyData = JsonUtil.parseJsonToBean(s, CompanyData.class);
                    // Each level is checked because any of them may be absent from the reply; a
                    // missing one leaves the screen unchanged.
                    if (companyData != null && companyData.getData() != null && companyData.getData().getCompany() != null) {
                        CompanyData.Company company = companyData.getData().getCompany();
                        employees = company.getEmployees();
                        // A null or empty employee list leaves in place whatever adapter was set
                        // earlier.
                        if (employees != null && employees.size() > 0) {
                            employeeAdapter = new EmployeeAdapter(EditEmployeeActivity.this, employees);
                            // Each reload builds a new adapter on the new list, so the delete
                            // listener has to be set on it again.
                            recyclerView.setAdapter(employeeAdapter);
                            employeeAdapter.setOnDeleteClickListener(EditEmployeeActivity.this);
                        }
                    }
                }
            }
        });
    }

    /**
     * 成员删除接口
     *
     * @param view
     * @param position
     */
    @Override
    public void onDeleteClick(View view, int position) {
        // The row is removed locally before the server answers. A failed request or a nonzero
        // error_code puts it back.
        final CompanyData.Employee employee = employees.get(position);
        // Remembers which list object the row was removed from, so restoreEmployee can tell
        // whether a reload has replaced employees since.
        final List<CompanyData.Employee> list = employees;
        employees.remove(position);
        employeeAdapter.notifyDataSetChanged();
        List<CompanyEmployeeRequest.Employee> employeeRequest = new ArrayList<>();
        // Builds a one-entry request carrying this employee's id.
        employeeRequest.add(new CompanyEmployeeRequest.Employee(3, employee.getEmployee_id()));
        HttpManager.getCompanyInput(new CompanyEmployeeRequest(employeeRequest), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)) {
                    // A parse failure is only printed, and the removed row is then not restored.
                    try {
                        BaseData baseData = JsonUtil.parseJsonToBean(s, BaseData.class);
                        if (baseData.getError_code() == 0) {
                            T.showShort(EditEmployeeActivity.this, "删除成功");
                            // Any subscriber to RefreshCompanyEvent is told that the company data
                            // changed.
                            EventBus.getDefault().post(new RefreshCompanyEvent());
                        } else {
                            restoreEmployee(list, position, employee);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                restoreEmployee(list, position, employee);
            }
        });
    }

    private void restoreEmployee(List<CompanyData.Employee> list, int position, CompanyData.Employee employee) {
        // Skips restoring when a reload has swapped in a new list, since that list came from a
        // later fetch. It also skips when the employee is already present, so the row is never
        // added twice.
        if (list != employees || list.contains(employee)) {
            return;
        }
        // Clamps the index in case other deletes shrank the list meanwhile: restoring position 4
        // into a list that now holds 3 items appends it at index 3.
        list.add(Math.min(position, list.size()), employee);
        employeeAdapter.notifyDataSetChanged();
    }
}
