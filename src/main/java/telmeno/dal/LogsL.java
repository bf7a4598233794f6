/*
 * A greenDAO entity with a Long key and two string lists, each saved in its own text column
 * through StringConverter.
 */
package telmeno.dal;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;

import java.util.List;

@Entity
public class LogsL {
    @Id
    private Long id;

    /**
     * Each list is stored as a single String column value, so the whole list is read and rewritten
     * together.
     */
    @Convert(converter = StringConverter.class, columnType = String.class)
    private List<String> sendCommand;
    @Convert(converter = StringConverter.class, columnType = String.class)
    private List<String> receiveCommand;

    public Long getId() {
        return id;
    }

    public List<String> getReceiveCommand() {
        return receiveCommand;
    }

    public List<String> getSendCommand() {
        return sendCommand;
    }

    public LogsL setId(Long id) {
        this.id = id;
        return this;
    }

    public LogsL setReceiveCommand(List<String> receiveCommand) {
        this.receiveCommand = receiveCommand;
        return this;
    }

    public LogsL setSendCommand(List<String> sendCommand) {
        this.sendCommand = sendCommand;
        return this;
    }
    @Keep
    public LogsL(Long id,List<String> sendCommand, List<String> receiveCommand) {
        this.id = id;
        this.sendCommand = sendCommand;
        this.receiveCommand = receiveCommand;
    }
    @Keep
    public LogsL() {
    }
}
