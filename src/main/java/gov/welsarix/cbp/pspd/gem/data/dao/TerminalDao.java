/*
 * Declares the terminal operations (add one, look up by port or by site code, list all, delete
 * all), which a subclass carries out.
 */
package gov.welsarix.cbp.pspd.gem.data.dao;

import gov.welsarix.cbp.pspd.gem.data.entity.Terminal;

import java.util.List;

public abstract class TerminalDao {
    public abstract void addTerminal(Terminal terminal);

    public abstract List<Terminal> getTerminalsByPort(String portCode);

    public abstract void deleteAllTerminals();

    public abstract Terminal getTerminalBySiteCode(String siteCode);

    public abstract List<Terminal> getTerminalList();
}
