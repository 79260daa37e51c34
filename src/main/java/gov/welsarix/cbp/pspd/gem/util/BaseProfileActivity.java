/*
 * Base activity that inflates the shared profile layout and holds profile state: a pass id, a list
 * of ClassOfAdmission entries and a preferred one. Subclasses and callers read and write this
 * state only through plain getters and setters, and the public button and toolbar fields are left
 * for subclasses to bind.
 */
package gov.welsarix.cbp.pspd.gem.util;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.models.ClassOfAdmission;

import java.util.ArrayList;

public class BaseProfileActivity extends AppCompatActivity {

    private String passId;
    /**
     * The setter stores the caller's list by reference, so later changes to that list show through
     * the getter.
     */
    private ArrayList<ClassOfAdmission> classOfAdmissions;
    private ClassOfAdmission preferredCOA;

    public Button proceedButton;
    public Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_profile);
    }

    public String getPassId() {
        return passId;
    }

    public void setPassId(String passId) {
        this.passId = passId;
    }

    public ArrayList<ClassOfAdmission> getClassOfAdmissions() {
        return classOfAdmissions;
    }

    public void setClassOfAdmissions(
            ArrayList<ClassOfAdmission> classOfAdmissions) {
        this.classOfAdmissions = classOfAdmissions;
    }

    public ClassOfAdmission getPreferredCOA() {
        return preferredCOA;
    }

    public void setPreferredCOA(ClassOfAdmission preferredCOA) {
        this.preferredCOA = preferredCOA;
    }
}
