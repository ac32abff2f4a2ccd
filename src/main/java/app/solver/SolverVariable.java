/*
 * Holds one variable's state: its solved value, priority, pivot index, a nine-entry strength
 * vector and the rows that reference it as clients. Clients are added without duplicates. They are
 * notified in order when the variable is resolved to a value or replaced by a row, and the client
 * list is then emptied.
 */
package app.solver;

import java.util.Arrays;

/**
 * This represents a Symbol inside the system . i.e :
 * <p>
 * 'x + y = 3' <br>
 * 'x' is an SolverVariable
 * 'y' is an another SolverVariable
 * '3' is a value of the equation
 */
public final class SolverVariable implements Comparable {
  public int pivotIndex;
  public int priority;
  public int type;
  public float value;
  public float[] values;
  public boolean inGoal;
  public boolean resolved;
  public int source;
  public ArrayRow[] clients;
  public int clientCount;
  public float[] pendingValues;
  public int usageCount;

  /**
   * Priority and pivotIndex start at -1, the strength arrays hold 9 entries, and the client array
   * starts at 16 and doubles as needed.
   */
  public SolverVariable(int type) {
    priority = -1;
    pivotIndex = -1;
    source = 0;
    resolved = false;
    this.pendingValues = new float[9];
    this.values = new float[9];
    this.clients = new ArrayRow[16];
    clientCount = 0;
    usageCount = 0;
    this.type = type;
  }

  @Override
  public final String toString() {
    return "" + priority;
  }

  public final void addClient(ArrayRow client) {
    // Duplicate clients are ignored, compared by reference.
    for (int i = 0; i < this.clientCount; i++) {
      if (this.clients[i] == client) return;
    }
    if (this.clientCount >= this.clients.length) {
      this.clients = Arrays.copyOf(this.clients, this.clients.length * 2);
    }
    this.clients[this.clientCount] = client;
    clientCount++;
  }

  @Override
  public final int compareTo(Object other) {
    SolverVariable variable = (SolverVariable) other;
    return this.priority - variable.priority;
  }

  public final void removeClient(ArrayRow client) {
    int count = this.clientCount;
    for (int i = 0; i < count; i++) {
      if (this.clients[i] == client) {
        for (int j = i; j < count - 1; j++) {
          this.clients[j] = this.clients[j + 1];
        }
        this.clientCount--;
        return;
      }
    }
  }

  public final void reset() {
    // Type becomes 5 rather than the constructor's argument; client slots are nulled and strengths
    // are zeroed.
    type = 5;
    source = 0;
    priority = -1;
    pivotIndex = -1;
    value = 0.f;
    resolved = false;
    for (int i = 0; i < clientCount; i++) {
      clients[i] = null;
    }
    clientCount = 0;
    usageCount = 0;
    inGoal = false;
    Arrays.fill(values, 0.f);
  }

  public final void resolve(LinearSystem system, float value) {
    this.value = value;
    this.resolved = true;
    // count is read before notifying, so only the clients present at the start are visited, and
    // all of them are then dropped.
    final int count = this.clientCount;
    this.pivotIndex = -1;
    for (int i = 0; i < count; i++) {
      this.clients[i].updateFromFinalVariable(system, this, false);
    }
    this.clientCount = 0;
  }

  public final void updateClients(LinearSystem system, ArrayRow row) {
    int count = this.clientCount;
    for (int i = 0; i < count; i++) {
      // Each client substitutes row for this variable through updateFromRow, as PriorityGoalRow
      // does, and the list is then emptied.
      this.clients[i].updateFromRow(system, row, false);
    }
    this.clientCount = 0;
  }
}
